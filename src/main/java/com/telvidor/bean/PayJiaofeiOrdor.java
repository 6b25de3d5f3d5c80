/*
 * Carries an order reply's result, message, id, service, rate and per-channel discount values, all
 * kept as Strings.
 */
package com.telvidor.bean;

public class PayJiaofeiOrdor {

	public String result;
	public String msg;
	public String id;

	public String bank_discount;
	public String service;
	public String zhifubao_discount;
	public String rate;
	public String weixin_discount;
}
