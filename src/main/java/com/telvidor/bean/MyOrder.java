/*
 * Holds one order: an integer id, the order number, status and time, the item's title, image and
 * amount, the count, the total price, the qingguan and baoxian values, a brand name and image, a
 * CommodityInfo under item_data, a Receive under shouhuo_address and a list of strings under
 * ship_info_ship_number. It implements Serializable, so a whole order can be written out and read
 * back. That succeeds only if CommodityInfo and Receive are serializable whenever those fields are
 * non-null, since they are not transient.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrder implements Serializable {

    private int id;
    private String order_number;
    private String order_status;
    private String order_time;
    private String item_title;
    private String item_image;
    /**
     * Amount, count and total price are all Strings, and nothing here checks that they agree with
     * one another.
     */
    private String item_amount;
    private String count;
    private String total_price;
    private String qingguan;
    private String baoxian;
    private String brand_name;
    private String brand_image;
    /**
     * Both nested objects are null until set, so callers reading nested data should check first.
     */
    private CommodityInfo item_data;
    private Receive shouhuo_address;
    /**
     * Null rather than empty when never set.
     */
    private List<String> ship_info_ship_number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getItem_image() {
        return item_image;
    }

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    public String getItem_amount() {
        return item_amount;
    }

    public void setItem_amount(String item_amount) {
        this.item_amount = item_amount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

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

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_image() {
        return brand_image;
    }

    public void setBrand_image(String brand_image) {
        this.brand_image = brand_image;
    }

    public CommodityInfo getItem_data() {
        return item_data;
    }

    public void setItem_data(CommodityInfo item_data) {
        this.item_data = item_data;
    }

    public Receive getShouhuo_address() {
        return shouhuo_address;
    }

    public void setShouhuo_address(Receive shouhuo_address) {
        this.shouhuo_address = shouhuo_address;
    }

    public List<String> getShip_info_ship_number() {
        return ship_info_ship_number;
    }

    public void setShip_info_ship_number(List<String> ship_info_ship_number) {
        this.ship_info_ship_number = ship_info_ship_number;
    }
}
