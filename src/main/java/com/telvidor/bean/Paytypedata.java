/*
 * Holds five independent payment-option flags as primitive booleans; any flag that is never set
 * stays false.
 */
package com.telvidor.bean;

public class Paytypedata {
	// 支持在大厅到店支付
	public boolean is_pay_on_lobby;
	// 支持货到付款
	public boolean is_pay_on_delivery;
	// 支持汇款
	public boolean is_pay_on_remit;
	//  支持人民币支付
	public boolean is_pay_on_CNY;
	// 支持保税区刷卡付款
	public boolean is_pay_on_card;
}
