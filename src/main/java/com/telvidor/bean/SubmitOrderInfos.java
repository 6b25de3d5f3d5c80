/*
 * Extends BaseBean with the submitted order, payment and item type texts, and SMS data.
 */
package com.telvidor.bean;

public class SubmitOrderInfos extends BaseBean {

	private static final long serialVersionUID = 1L;
	public SubmitOrder data;
	public String pay_type_data;
	public String item_type;
	public SmsData sms_data;
}
