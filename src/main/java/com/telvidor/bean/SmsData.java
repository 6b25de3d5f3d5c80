/*
 * A result and a message in public fields; here result is a String, not a boolean.
 */
package com.telvidor.bean;

public class SmsData {
	public String result;
	public String msg;
}
