/*
 * Holds an order reply's default-address flag, address id and message, all as public Strings.
 */
package com.telvidor.bean;

public class OrderInfo  {
	public String is_default_address;
	public String address_id;
	public String msg;
}
