package com.telvidor.bean;

/**
 * Has the same fields as PayJiaofeiOrdor but is a separate type, so one can't be passed where the
 * other is expected.
 */
public class PayRechargeOrdor {

	public String result;
	public String msg;
	public String id;

	public String bank_discount;
	public String service;
	public String zhifubao_discount;
	public String rate;
	public String weixin_discount;
}
