/*
 * Holds one item's listing data as private fields behind getter and setter pairs, and renders all
 * of them in toString. Setters store arguments unchanged with no parsing or validation, so
 * numeric-looking values such as prices and counts stay text. Unlike CollectionBean,
 * purchased_count is a String here, images must be an ArrayList, there are no _cn price fields,
 * and the class is Serializable.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Changing its fields
 * or methods changes that value, and streams written before the change then fail to deserialize.
 */
public class CommodityInfo implements Serializable {
	private String id;
	private String ship_price;
	private String single_price;
	private String end_date;
	private String start_date;
	private String title;
	/**
	 * Text here, so a missing value reads null rather than 0.
	 */
	private String purchased_count;
	private String total_count;
	private String price;
	private String origin_price;
	private String package_price;
	private String Logo_image;
	private String share_image;
	private String weight;
	private String hot;
	private String introduction;
	private String amount;
	/**
	 * Primitive, so false when never set.
	 */
	private boolean recommend;
	private String ship_from;
	private String description;
	private String package_content;
	/**
	 * ArrayList is Serializable, which lets the list travel with the object. setImages keeps the
	 * caller's list by reference rather than a copy.
	 */
	private ArrayList<String> images;
	private String shelf_life;
	private String qingguan;
	private String baoxian;

	public String getQingguan() {
		return qingguan;
	}

	public void setQingguan(String qingguan) {
		this.qingguan = qingguan;
	}

	public String getBaoxian() {
		return baoxian;
	}

	public void setBaoxian(String baoxian) {
		this.baoxian = baoxian;
	}

	public String getShare_image() {
		return share_image;
	}

	public void setShare_image(String share_image) {
		this.share_image = share_image;
	}

	public String getShelf_life() {
		return shelf_life;
	}

	public void setShelf_life(String shelf_life) {
		this.shelf_life = shelf_life;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPackage_content() {
		return package_content;
	}

	public void setPackage_content(String package_content) {
		this.package_content = package_content;
	}

	public String getShip_price() {
		return ship_price;
	}

	public void setShip_price(String ship_price) {
		this.ship_price = ship_price;
	}

	public String getSingle_price() {
		return single_price;
	}

	public void setSingle_price(String single_price) {
		this.single_price = single_price;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPurchased_count() {
		return purchased_count;
	}

	public void setPurchased_count(String purchased_count) {
		this.purchased_count = purchased_count;
	}

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOrigin_price() {
		return origin_price;
	}

	public void setOrigin_price(String origin_price) {
		this.origin_price = origin_price;
	}

	public String getPackage_price() {
		return package_price;
	}

	public void setPackage_price(String package_price) {
		this.package_price = package_price;
	}

	public String getLogo_image() {
		return Logo_image;
	}

	/**
	 * The parameter differs from the field only in case, so assignment reaches the field without
	 * this.
	 */
	public void setLogo_image(String logo_image) {
		Logo_image = logo_image;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getShip_from() {
		return ship_from;
	}

	public void setShip_from(String ship_from) {
		this.ship_from = ship_from;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	@Override
	public String toString() {
		// Every field appears, with Strings in single quotes and recommend and images bare. The
		// order is close to declaration order except that images comes before package_content. An
		// unset String prints as 'null' inside quotes: an object with only id "7" set starts
		// CommodityInfo{id='7', ship_price='null', and images prints as null or in ArrayList form
		// such as [a.jpg, b.jpg].
		return "CommodityInfo{" +
				"id='" + id + '\'' +
				", ship_price='" + ship_price + '\'' +
				", single_price='" + single_price + '\'' +
				", end_date='" + end_date + '\'' +
				", start_date='" + start_date + '\'' +
				", title='" + title + '\'' +
				", purchased_count='" + purchased_count + '\'' +
				", total_count='" + total_count + '\'' +
				", price='" + price + '\'' +
				", origin_price='" + origin_price + '\'' +
				", package_price='" + package_price + '\'' +
				", Logo_image='" + Logo_image + '\'' +
				", share_image='" + share_image + '\'' +
				", weight='" + weight + '\'' +
				", hot='" + hot + '\'' +
				", introduction='" + introduction + '\'' +
				", amount='" + amount + '\'' +
				", recommend=" + recommend +
				", ship_from='" + ship_from + '\'' +
				", description='" + description + '\'' +
				", images=" + images +
				", package_content='" + package_content + '\'' +
				", shelf_life='" + shelf_life + '\'' +
				", qingguan='" + qingguan + '\'' +
				", baoxian='" + baoxian + '\'' +
				'}';
	}
}
