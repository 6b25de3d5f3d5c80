/*
 * Paired version and maps strings for barcelona and madroid, held as public fields.
 */
package com.telvidor.bean;

public class SubwayDetailInfo {
	public String barcelona_version;
	public String madroid_version;	
	public String barcelona_maps;
	public String madroid_maps;
}
