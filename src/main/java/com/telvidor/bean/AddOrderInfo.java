/*
 * Response bean whose public data field, an OrderInfo, hides the data field inherited from
 * BaseBean.
 */
package com.telvidor.bean;

public class AddOrderInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	public OrderInfo data;


}
