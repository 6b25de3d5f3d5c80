/*
 * Holds one item record: text fields for id, title, image, tag, type, the two prices and selled, a
 * numeric countdown, and a nested NewShopInfo. Every accessor only reads or replaces one field,
 * with no checks or conversion, so each value comes back exactly as it was set.
 */
package com.telvidor.bean;

public class AiTaoItemInfo {

    private String id;
    private String title;
    private String image;
    private String tag;
    private String item_type;
    /**
     * Both prices are held as strings, so any comparison or arithmetic on them needs parsing by
     * the caller; nothing here checks their format.
     */
    private String origin_price;
    private String current_price;
    private String selled;
    /**
     * A primitive long, so it reads 0 until set rather than null.
     */
    private long count_down_seconds;
    private NewShopInfo shop_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getSelled() {
        return selled;
    }

    public void setSelled(String selled) {
        this.selled = selled;
    }

    public long getCount_down_seconds() {
        return count_down_seconds;
    }

    public void setCount_down_seconds(long count_down_seconds) {
        this.count_down_seconds = count_down_seconds;
    }

    /**
     * Returns the stored NewShopInfo reference itself, or null if it was never set.
     */
    public NewShopInfo getShop_data() {
        return shop_data;
    }

    public void setShop_data(NewShopInfo shop_data) {
        this.shop_data = shop_data;
    }
}
