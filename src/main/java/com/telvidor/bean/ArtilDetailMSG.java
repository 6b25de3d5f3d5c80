/*
 * Pairs a boolean result with one ArtilDetailInfo in data, with no logic.
 */
package com.telvidor.bean;

public class ArtilDetailMSG {

	public boolean result;

	public ArtilDetailInfo data;
	}
