/*
 * Public String fields for a rate, an order id and a message.
 */
package com.telvidor.bean;

public class SubmitOrder {
	public String rate;
	public String order_id;
	public String msg;
}
