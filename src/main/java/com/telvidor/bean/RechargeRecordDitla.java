/*
 * Public String fields describing one recharge entry, with no accessors or behaviour.
 */
package com.telvidor.bean;

public class RechargeRecordDitla {
	public String charge_type; //预存款账户充值 
	public String time;
	public String money;
	public String order_id;
	public String pay_type;
	public String platform;
	public String phone_number;
}
