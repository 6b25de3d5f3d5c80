/*
 * Immutable item record: a fourteen-argument constructor sets every field, and there are no
 * setters. Values are stored exactly as given, so null arguments stay null.
 */
package com.telvidor.bean;

public class CustomersItem {

    private String count;
    private String subtitile;
    private String title;
    private String start_time;
    private String image;
    /**
     * discount, the prices and combo_count are strings, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String discount;
    private String finish_time;
    private String current_price;
    private String selled;
    private String origin_price;
    private String tag;
    private int id;
    private String item_type;
    private String combo_count;

    /**
     * Arguments are positional and almost all Strings, so swapping two of them, such as
     * current_price and origin_price, compiles and stores each value in the wrong field; id is the
     * only int.
     */
    public CustomersItem(String count, String subtitile, String title, String start_time, String image, String discount, String finish_time, String current_price, String selled, String origin_price, String tag, int id, String item_type, String combo_count) {
        this.count = count;
        this.subtitile = subtitile;
        this.title = title;
        this.start_time = start_time;
        this.image = image;
        this.discount = discount;
        this.finish_time = finish_time;
        this.current_price = current_price;
        this.selled = selled;
        this.origin_price = origin_price;
        this.tag = tag;
        this.id = id;
        this.item_type = item_type;
        this.combo_count = combo_count;
    }

    public String getSubtitile() {
        return subtitile;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public String getSelled() {
        return selled;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getCombo_count() {
        return combo_count;
    }
}
