/*
 * Holds account figures using boxed Double and Integer types, so any of them may be null, and
 * unboxing an unset one throws NullPointerException.
 */
package com.telvidor.bean;

public class PayJiaofeiBanlace_data {

	public Double balance;
	public String billingAccountId;
	public Integer billType;
	public Double invoiceAmount;
	public String invoiceId;
	public String subscriberId;
}
