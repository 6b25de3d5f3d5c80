/*
 * Describes one shop item with twenty-two public String fields covering titles, image, tag,
 * prices, discount, payment flags, counts, star, start and finish times, category and type. Each
 * field also has a plain getter and setter, and toString lists all of them. The class implements
 * Serializable, so an instance can be written and read with Java serialization.
 */
package com.telvidor.bean;

import java.io.Serializable;

/**
 * Serialization works because every field is a String. Adding a field of a non-serializable type
 * would make writing an instance throw NotSerializableException.
 */
public class ShopItem implements Serializable {
	public String subtitle;
	public String image;
	public String tag; // thumb是小 big是大 
	/**
	 * The is_pay_on_ fields are Strings, not booleans, so each flag's meaning depends on the exact
	 * text it holds. Nothing here maps them to true or false.
	 */
	public String is_pay_on_delivery;
	/**
	 * Prices and discount stay as text, and no arithmetic in this class relates current_price,
	 * origin_price and discount.
	 */
	public String current_price;
	public String id;
	public String is_pay_on_remit;
	public String title;
	public String is_pay_on_CNY;
	public String selled;
	/**
	 * count_down_seconds is also text and is not recomputed from start_time or finish_time here,
	 * so it keeps whatever value was last set.
	 */
	public String count_down_seconds;
	public String star;
	public String start_time;
	public String is_pay_on_lobby;
	public String discount;
	public String combo_count;
	public String is_pay_on_card;
	/**
	 * count, combo_count and selled are independent strings, and nothing keeps them consistent
	 * with each other.
	 */
	public String count;
	public String item_category;
	public String finish_time;
	public String item_type;
	public String origin_price;
	/**
	 * Fields are public as well as exposed through these accessors, so code can bypass the
	 * methods. The accessors add no checks or copies.
	 */
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getIs_pay_on_delivery() {
		return is_pay_on_delivery;
	}
	public void setIs_pay_on_delivery(String is_pay_on_delivery) {
		this.is_pay_on_delivery = is_pay_on_delivery;
	}
	public String getCurrent_price() {
		return current_price;
	}
	public void setCurrent_price(String current_price) {
		this.current_price = current_price;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIs_pay_on_remit() {
		return is_pay_on_remit;
	}
	public void setIs_pay_on_remit(String is_pay_on_remit) {
		this.is_pay_on_remit = is_pay_on_remit;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getIs_pay_on_CNY() {
		return is_pay_on_CNY;
	}
	public void setIs_pay_on_CNY(String is_pay_on_CNY) {
		this.is_pay_on_CNY = is_pay_on_CNY;
	}
	public String getSelled() {
		return selled;
	}
	public void setSelled(String selled) {
		this.selled = selled;
	}
	public String getCount_down_seconds() {
		return count_down_seconds;
	}
	public void setCount_down_seconds(String count_down_seconds) {
		this.count_down_seconds = count_down_seconds;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getIs_pay_on_lobby() {
		return is_pay_on_lobby;
	}
	public void setIs_pay_on_lobby(String is_pay_on_lobby) {
		this.is_pay_on_lobby = is_pay_on_lobby;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getCombo_count() {
		return combo_count;
	}
	public void setCombo_count(String combo_count) {
		this.combo_count = combo_count;
	}
	public String getIs_pay_on_card() {
		return is_pay_on_card;
	}
	public void setIs_pay_on_card(String is_pay_on_card) {
		this.is_pay_on_card = is_pay_on_card;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getItem_category() {
		return item_category;
	}
	public void setItem_category(String item_category) {
		this.item_category = item_category;
	}
	public String getFinish_time() {
		return finish_time;
	}
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}
	public String getItem_type() {
		return item_type;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public String getOrigin_price() {
		return origin_price;
	}
	public void setOrigin_price(String origin_price) {
		this.origin_price = origin_price;
	}
	@Override
	public String toString() {
		// Every value is quoted, so a null field shows as 'null'. Entries follow the order in
		// which the fields are declared.
		return "ShopItem{" +
				"subtitle='" + subtitle + '\'' +
				", image='" + image + '\'' +
				", tag='" + tag + '\'' +
				", is_pay_on_delivery='" + is_pay_on_delivery + '\'' +
				", current_price='" + current_price + '\'' +
				", id='" + id + '\'' +
				", is_pay_on_remit='" + is_pay_on_remit + '\'' +
				", title='" + title + '\'' +
				", is_pay_on_CNY='" + is_pay_on_CNY + '\'' +
				", selled='" + selled + '\'' +
				", count_down_seconds='" + count_down_seconds + '\'' +
				", star='" + star + '\'' +
				", start_time='" + start_time + '\'' +
				", is_pay_on_lobby='" + is_pay_on_lobby + '\'' +
				", discount='" + discount + '\'' +
				", combo_count='" + combo_count + '\'' +
				", is_pay_on_card='" + is_pay_on_card + '\'' +
				", count='" + count + '\'' +
				", item_category='" + item_category + '\'' +
				", finish_time='" + finish_time + '\'' +
				", item_type='" + item_type + '\'' +
				", origin_price='" + origin_price + '\'' +
				'}';
	}
}
