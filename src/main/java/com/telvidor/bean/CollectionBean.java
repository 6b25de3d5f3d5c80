/*
 * Holds the data for one listed item as plain fields behind getter and setter pairs, with a
 * selection flag kept beside it. Nothing is parsed, checked or derived: each setter stores its
 * argument unchanged and each getter returns whatever was last stored. So every String field is
 * null and each primitive is at its default until set. Prices, counts and dates are mostly text,
 * and any arithmetic or ordering on them requires the caller to parse them first.
 */
package com.telvidor.bean;

import java.util.List;

public class CollectionBean {
	/**
	 * Kept by reference: setImages stores the caller's list itself, so later changes to that list
	 * show through getImages. The field is null until set.
	 */
	private List<String> images;
	private String title;
	private String ship_from;
	/**
	 * Prices are text, not numbers; a value such as "12.50" comes back exactly as stored, and
	 * comparing two prices as Strings orders them by character rather than by value.
	 */
	private String price;
	private String package_content;
	private String description;
	private String shelf_life;
	/**
	 * The _cn price fields are Strings here and independent of their plain counterparts; setting
	 * one never updates the other.
	 */
	private String ship_price_cn;
	private String single_price_cn;
	private String amount;
	private String introduction;
	private String price_cn;
	private String single_price;
	private String Logo_image;
	private String baoxian;
	/**
	 * The only count stored as an int, so it reads 0 when never set, while total_count is a String
	 * that reads null in the same case.
	 */
	private int purchased_count;
	private String package_price;
	private String origin_price;
	private String share_url;
	private String id;
	/**
	 * Dates are free text with no format check, and nothing here compares start_date with
	 * end_date.
	 */
	private String start_date;
	private String end_date;
	private String package_price_cn;
	private String origin_price_cn;
	private String ship_price;
	private String weight;
	private String total_count;
	/**
	 * A primitive, so it is false rather than null when never set.
	 */
	private boolean recommend;
	private String share_image;
	private String qingguan;
	private String hot;
	/**
	 * Package-private and starts false; it is read through isSelect and written through
	 * setSelected, and same-package code can also touch it directly.
	 */
	boolean isSelected = false;
	
	
	
	public boolean isSelect() {
		return isSelected;
	}



	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}



	public String getTitle() {
		return title;
	}



	public void setTitle(String title) {
		this.title = title;
	}



	public String getShip_from() {
		return ship_from;
	}



	public void setShip_from(String ship_from) {
		this.ship_from = ship_from;
	}



	public String getPrice() {
		return price;
	}



	public void setPrice(String price) {
		this.price = price;
	}



	public String getPackage_content() {
		return package_content;
	}



	public void setPackage_content(String package_content) {
		this.package_content = package_content;
	}



	public String getDescription() {
		return description;
	}



	public void setDescription(String description) {
		this.description = description;
	}



	public String getShelf_life() {
		return shelf_life;
	}



	public void setShelf_life(String shelf_life) {
		this.shelf_life = shelf_life;
	}



	public String getShip_price_cn() {
		return ship_price_cn;
	}



	public void setShip_price_cn(String ship_price_cn) {
		this.ship_price_cn = ship_price_cn;
	}



	public String getSingle_price_cn() {
		return single_price_cn;
	}



	public void setSingle_price_cn(String single_price_cn) {
		this.single_price_cn = single_price_cn;
	}



	public String getAmount() {
		return amount;
	}



	public void setAmount(String amount) {
		this.amount = amount;
	}



	public String getIntroduction() {
		return introduction;
	}



	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}



	public String getPrice_cn() {
		return price_cn;
	}



	public void setPrice_cn(String price_cn) {
		this.price_cn = price_cn;
	}



	public String getSingle_price() {
		return single_price;
	}



	public void setSingle_price(String single_price) {
		this.single_price = single_price;
	}



	public String getLogo_image() {
		return Logo_image;
	}



	/**
	 * The parameter differs from the field only in case, so plain assignment reaches the field
	 * without needing this.
	 */
	public void setLogo_image(String logo_image) {
		Logo_image = logo_image;
	}



	public String getBaoxian() {
		return baoxian;
	}



	public void setBaoxian(String baoxian) {
		this.baoxian = baoxian;
	}



	public int getPurchased_count() {
		return purchased_count;
	}



	public void setPurchased_count(int purchased_count) {
		this.purchased_count = purchased_count;
	}



	public String getPackage_price() {
		return package_price;
	}



	public void setPackage_price(String package_price) {
		this.package_price = package_price;
	}



	public boolean isRecommend() {
		return recommend;
	}



	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}



	public String getShare_image() {
		return share_image;
	}



	public void setShare_image(String share_image) {
		this.share_image = share_image;
	}



	public String getQingguan() {
		return qingguan;
	}



	public void setQingguan(String qingguan) {
		this.qingguan = qingguan;
	}



	public String getHot() {
		return hot;
	}



	public void setHot(String hot) {
		this.hot = hot;
	}



	public String getStart_date() {
		return start_date;
	}



	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}



	public String getEnd_date() {
		return end_date;
	}



	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}



	public String getPackage_price_cn() {
		return package_price_cn;
	}



	public void setPackage_price_cn(String package_price_cn) {
		this.package_price_cn = package_price_cn;
	}



	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	public String getShip_price() {
		return ship_price;
	}



	public void setShip_price(String ship_price) {
		this.ship_price = ship_price;
	}



	public String getOrigin_price_cn() {
		return origin_price_cn;
	}



	public void setOrigin_price_cn(String origin_price_cn) {
		this.origin_price_cn = origin_price_cn;
	}



	public String getWeight() {
		return weight;
	}



	public void setWeight(String weight) {
		this.weight = weight;
	}



	public String getTotal_count() {
		return total_count;
	}



	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}



	public String getOrigin_price() {
		return origin_price;
	}



	public void setOrigin_price(String origin_price) {
		this.origin_price = origin_price;
	}



	public String getShare_url() {
		return share_url;
	}



	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}



	public List<String> getImages() {
		return images;
	}



	public void setImages(List<String> images) {
		this.images = images;
	}
	
	
}
