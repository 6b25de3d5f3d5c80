/*
 * Wraps a SubwayDetailInfo and a result flag; data stays null until assigned.
 */
package com.telvidor.bean;

public class SubwayInfo {
	public SubwayDetailInfo data;
	public boolean result;
}
