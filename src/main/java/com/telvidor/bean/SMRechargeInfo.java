/*
 * Two public fields, a result flag and a message, with no behaviour.
 */
package com.telvidor.bean;

public class SMRechargeInfo {
	public boolean result;
	public String msg;
}
