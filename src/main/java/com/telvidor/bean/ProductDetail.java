/*
 * Describes one product for display as public fields: prices, times, images, shops, combos, text
 * notes and five payment-option flags. It is Serializable with no serialVersionUID, so the Shop
 * and Combo elements must be serializable too.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetail implements Serializable {
	public long count_down_seconds;
	public String is_publish;
	public String subtitle;
	/**
	 * Prices are kept as text, as are curremt_price and origin_price, so they must be parsed
	 * before comparing or computing with them.
	 */
	public String low_price;
	public String item_detail_description;
	public String finish_time;
	public String start_time;
	public String order_start_time;
	public String order_end_time;
	public ArrayList<Shop> shops;
	public int seller_id;
	//是否为爱淘商品
	public String item_type;
	public int count;
	public ArrayList<String> images;
	public String redu;
	public String origin_price;
	public String selled;
	public String title;
	public List<Combo> combos;
	public String current_time;
	public String curremt_price;
	public String sub_description;
	public String is_send;
	public String hint;
	public String discount;

	public String tag;
	public String category;
	public String user_note;//购买须知

	/**
	 * 选购支付方式详情
	 */
	public boolean is_pay_on_lobby;
	/**
	 * These flags repeat the fields of Paytypedata but are separate copies, and nothing keeps the
	 * two in step.
	 */
	public boolean is_pay_on_delivery;
	public boolean is_pay_on_remit;
	public boolean is_pay_on_CNY;
	public boolean is_pay_on_card;

}
