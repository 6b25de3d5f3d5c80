/*
 * Holds a refund total as text, a result flag and a message.
 */
package com.telvidor.bean;

public class TaxInfo {
	public String totalRefundAmount;
	public boolean result;
	public String msg;
}
