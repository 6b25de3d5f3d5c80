/*
 * Describes a single order as a serializable bean: the order's identifiers, status, item, price,
 * time and delivery text are held as Strings, beside a Combo, a MyOrderAddress, a Shop list and an
 * int count. The class has no logic beyond accessors and a toString that prints every field.
 * Values are read and written one field at a time through the setters and getters.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape, and adding
 * or removing a field makes older serialized copies unreadable. Serializing an instance also
 * serializes the referenced Combo, MyOrderAddress and every Shop in shops, so each of those types
 * must be Serializable whenever its field is non-null.
 */
@SuppressWarnings("serial")
public class MyOrderDetail implements Serializable {
	/**
	 * This accessor pair sits apart from its field, which is declared with the other Strings;
	 * order_address_detail is plain text and is not kept consistent with order_address or
	 * order_address_id.
	 */
	public String getOrder_address_detail() {
		return order_address_detail;
	}

	/**
	 * Prints all 36 fields. String fields are wrapped in single quotes, so a null field and the
	 * literal text "null" look the same in the output. Combo, MyOrderAddress and the shops list
	 * print through their own toString. A field added later appears here only if it is added to
	 * this chain by hand.
	 */
	@Override
	public String toString() {
		return "MyOrderDetail{" +
				"combo=" + combo +
				", order_address=" + order_address +
				", count=" + count +
				", shops=" + shops +
				", checkout_type='" + checkout_type + '\'' +
				", finish_time='" + finish_time + '\'' +
				", image='" + image + '\'' +
				", is_checkOut='" + is_checkOut + '\'' +
				", item_id='" + item_id + '\'' +
				", item_title='" + item_title + '\'' +
				", item_type='" + item_type + '\'' +
				", kaijiang_time='" + kaijiang_time + '\'' +
				", order_address_id='" + order_address_id + '\'' +
				", order_award_number='" + order_award_number + '\'' +
				", order_end_time='" + order_end_time + '\'' +
				", order_id='" + order_id + '\'' +
				", order_number='" + order_number + '\'' +
				", order_status='" + order_status + '\'' +
				", order_time='" + order_time + '\'' +
				", checkout_time='" + checkout_time + '\'' +
				", passport='" + passport + '\'' +
				", phone_number='" + phone_number + '\'' +
				", price='" + price + '\'' +
				", seat_number='" + seat_number + '\'' +
				", total_price='" + total_price + '\'' +
				", use_time='" + use_time + '\'' +
				", user='" + user + '\'' +
				", order_note='" + order_note + '\'' +
				", order_code='" + order_code + '\'' +
				", distribution_company='" + distribution_company + '\'' +
				", distribution_info='" + distribution_info + '\'' +
				", distribution_date='" + distribution_date + '\'' +
				", youxingbao='" + youxingbao + '\'' +
				", money='" + money + '\'' +
				", pay_type_data='" + pay_type_data + '\'' +
				", order_address_detail='" + order_address_detail + '\'' +
				'}';
	}

	public void setOrder_address_detail(String order_address_detail) {
		this.order_address_detail = order_address_detail;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this order.
	 */
	public ArrayList<Shop> getShops() {
		return shops;
	}

	public void setShops(ArrayList<Shop> shops) {
		this.shops = shops;
	}

	/**
	 * Only these three fields and shops are typed objects or numbers; every other field is kept as
	 * raw text, in the shape shown by the sample values beside it.
	 */
	private Combo combo;
	private MyOrderAddress order_address;
	/**
	 * A primitive int, so it reads 0 when never set, and an unset count can't be told apart from a
	 * real zero.
	 */
	private int count;
	/**
	 * The time fields, is_checkOut and the prices are all Strings. is_checkOut holds text such as
	 * "false", so it must be compared as a string, and price or total_price must be parsed before
	 * any arithmetic.
	 */
	private String checkout_type;// "checkout_type": "After",
	private String finish_time;// "finish_time": "2000-01-01T00:00:00",
	private String image;// "image": "/Uploads/Upload/Picture/2014/9/	\nfd20f3cc42a746bc8a75204aa54a0ad3.jpg".
	private String is_checkOut;// "is_checkOut": "false",
	private String item_id;// "item_id": "fa38578be76945e3bf588c8d35ed96be",
	private String item_title;// "item_title": "Blancpain真力时  客座艺术家第三季—周迅限量版腕表 型号12".
	private String item_type;// "item_type": "item_TimeFlow",
	private String kaijiang_time;// "kaijiang_time": "2000-01-01T00:00:00",
	private String order_address_id;// "order_address_id": "",
	/**
	 * order_award_number, order_number and seat_number are numeric text in the samples but are
	 * stored as Strings, so leading zeros survive and no range is checked.
	 */
	private String order_award_number;// "order_award_number": "181164",
	private String order_end_time;// "order_end_time": "2014-09-09T12:18:16",
	private String order_id;// "order_id": "caadfa89c13346aa988c1cb073d6215f",
	private String order_number;// "order_number": "7632422720",
	private String order_status;// "order_status": "Completed",
	private String order_time;// "order_time": "2014-09-10T11:25:56".
	private String checkout_time;
	private String passport;
	private String phone_number;
	private String price;// "price": "0",
	private String seat_number;// "seat_number": "0",
	private String total_price;// "total_price": "79999",
	private String use_time;// "use_time": "2014-09-10T16:07:07",
	private String user;
	private String order_note;
	private String order_code;
	private String distribution_company;// 物流公司
	private String distribution_info;// 物流单号
	private String distribution_date;// 收货时间
	private String youxingbao;// 游行保资格
	/**
	 * money holds one amount that the setter does not mark as either a payment or a refund, so the
	 * reader must work out which from other fields.
	 */
	private String money;// 付款或退款金额

	/**
	 * 支付方式详情
	 */
	private String pay_type_data;
	/**
	 * The last field that toString prints; shops is declared further down but is printed near the
	 * start.
	 */
	private String order_address_detail;

	public String getCheckout_type() {
		return checkout_type;
	}

	public void setCheckout_type(String checkout_type) {
		this.checkout_type = checkout_type;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getIs_checkOut() {
		return is_checkOut;
	}

	public void setIs_checkOut(String is_checkOut) {
		this.is_checkOut = is_checkOut;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_title() {
		return item_title;
	}

	public void setItem_title(String item_title) {
		this.item_title = item_title;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getKaijiang_time() {
		return kaijiang_time;
	}

	public void setKaijiang_time(String kaijiang_time) {
		this.kaijiang_time = kaijiang_time;
	}

	public String getOrder_address_id() {
		return order_address_id;
	}

	public void setOrder_address_id(String order_address_id) {
		this.order_address_id = order_address_id;
	}

	public String getOrder_award_number() {
		return order_award_number;
	}

	public void setOrder_award_number(String order_award_number) {
		this.order_award_number = order_award_number;
	}

	public String getOrder_end_time() {
		return order_end_time;
	}

	public void setOrder_end_time(String order_end_time) {
		this.order_end_time = order_end_time;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getCheckout_time() {
		return checkout_time;
	}

	public void setCheckout_time(String checkout_time) {
		this.checkout_time = checkout_time;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSeat_number() {
		return seat_number;
	}

	public void setSeat_number(String seat_number) {
		this.seat_number = seat_number;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getUse_time() {
		return use_time;
	}

	public void setUse_time(String use_time) {
		this.use_time = use_time;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getOrder_note() {
		return order_note;
	}

	public void setOrder_note(String order_note) {
		this.order_note = order_note;
	}

	public String getOrder_code() {
		return order_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public MyOrderAddress getOrder_address() {
		return order_address;
	}

	public void setOrder_address(MyOrderAddress order_address) {
		this.order_address = order_address;
	}

	public Combo getCombo() {
		return combo;
	}

	public void setCombo(Combo combo) {
		this.combo = combo;
	}

	/**
	 * The count accessors are the only int accessors in the class.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Declared as the concrete ArrayList type, so the setter accepts no other List implementation.
	 */
	private ArrayList<Shop> shops;

	public String getDistribution_company() {
		return distribution_company;
	}

	public void setDistribution_company(String distribution_company) {
		this.distribution_company = distribution_company;
	}

	public String getDistribution_info() {
		return distribution_info;
	}

	public void setDistribution_info(String distribution_info) {
		this.distribution_info = distribution_info;
	}

	public String getDistribution_date() {
		return distribution_date;
	}

	public void setDistribution_date(String distribution_date) {
		this.distribution_date = distribution_date;
	}

	public String getYouxingbao() {
		return youxingbao;
	}

	public void setYouxingbao(String youxingbao) {
		this.youxingbao = youxingbao;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPay_type_data() {
		return pay_type_data;
	}

	public void setPay_type_data(String pay_type_data) {
		this.pay_type_data = pay_type_data;
	}
}
