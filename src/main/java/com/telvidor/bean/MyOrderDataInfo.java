/*
 * Holds five separate lists of MyOrder, one for each order grouping, behind plain getters and
 * setters with no logic between them.
 */
package com.telvidor.bean;

import java.util.List;

/**
 * Nothing links the lists: all_orders is never built from the other four, so a caller that fills
 * one grouping must keep all_orders in step itself, and any list left unset stays null.
 */
public class MyOrderDataInfo {
	private List<MyOrder> shipped_orders; //已付款
	private List<MyOrder> expired_orders; //已过期
	private List<MyOrder> unpay_orders; //未付款
	private List<MyOrder> all_orders;//所有订单
	private List<MyOrder> shipping_orders; //待付款的订单
	public List<MyOrder> getShipped_orders() {
		return shipped_orders;
	}
	public void setShipped_orders(List<MyOrder> shipped_orders) {
		this.shipped_orders = shipped_orders;
	}
	public List<MyOrder> getExpired_orders() {
		return expired_orders;
	}
	public void setExpired_orders(List<MyOrder> expired_orders) {
		this.expired_orders = expired_orders;
	}
	public List<MyOrder> getUnpay_orders() {
		return unpay_orders;
	}
	public void setUnpay_orders(List<MyOrder> unpay_orders) {
		this.unpay_orders = unpay_orders;
	}
	public List<MyOrder> getAll_orders() {
		return all_orders;
	}
	public void setAll_orders(List<MyOrder> all_orders) {
		this.all_orders = all_orders;
	}
	public List<MyOrder> getShipping_orders() {
		return shipping_orders;
	}
	public void setShipping_orders(List<MyOrder> shipping_orders) {
		this.shipping_orders = shipping_orders;
	}
}
