/*
 * Holds one call record as four strings. All four are set together in the constructor and can be
 * changed one at a time through the setters. Charge and duration stay as text, so numeric use
 * needs parsing.
 */
package com.telvidor.bean;

/**
 * 通话记录对象
 *
 */
public class YXCallInfo {

	private String phoneNum;//呼叫号码
	private String charge;//计费金额
	private String startTime;//呼叫开始时间
	private String totalTime;//呼叫时长

	/**
	 * There is no no-argument constructor, so every instance must be built with all four values at
	 * once.
	 */
	public YXCallInfo(String phoneNum, String charge, String startTime, String totalTime) {
		this.phoneNum = phoneNum;
		this.charge = charge;
		this.startTime = startTime;
		this.totalTime = totalTime;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * Prints all four fields in single quotes; unset values appear as null.
	 */
	@Override
	public String toString() {
		return "YXCallInfo{" +
				"phoneNum='" + phoneNum + '\'' +
				", charge='" + charge + '\'' +
				", startTime='" + startTime + '\'' +
				", totalTime='" + totalTime + '\'' +
				'}';
	}
}
