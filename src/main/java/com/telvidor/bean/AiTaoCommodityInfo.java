/*
 * Serializable holder for one commodity record, with every value kept as a string behind a getter
 * and setter. Prices, counts, discount and the is_pay_on_* flags are all stored as text, so
 * callers parse them themselves and must handle null for any field never set.
 */
package com.telvidor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before that change can no longer be
 * read back.
 */
public class AiTaoCommodityInfo implements Serializable{
    /**
     * Kept as text like the other counts; parse it before any arithmetic.
     */
    private String count;
    /**
     * The is_pay_on_* fields are strings rather than booleans, so the values that count as set
     * come from the source data, not from this class.
     */
    private String is_pay_on_remit;
    private String subtitle;
    private String title;
    /**
     * start_time and finish_time are stored as received; nothing here parses or orders them.
     */
    private String start_time;
    private String image;
    private String is_pay_on_lobby;
    private String is_pay_on_CNY;
    private String item_type;
    private String discount;
    private String is_pay_on_card;
    private String tag;
    private String finish_time;
    private String is_pay_on_delivery;
    /**
     * current_price and origin_price are strings, so compare them only after parsing: as text "9"
     * sorts after "10".
     */
    private String current_price;
    private String selled;
    private String origin_price;
    /**
     * Kept as a string, so an id with leading zeros such as "007" survives unchanged.
     */
    private String id;
    private String combo_count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIs_pay_on_remit() {
        return is_pay_on_remit;
    }

    public void setIs_pay_on_remit(String is_pay_on_remit) {
        this.is_pay_on_remit = is_pay_on_remit;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_pay_on_lobby() {
        return is_pay_on_lobby;
    }

    public void setIs_pay_on_lobby(String is_pay_on_lobby) {
        this.is_pay_on_lobby = is_pay_on_lobby;
    }

    public String getIs_pay_on_CNY() {
        return is_pay_on_CNY;
    }

    public void setIs_pay_on_CNY(String is_pay_on_CNY) {
        this.is_pay_on_CNY = is_pay_on_CNY;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIs_pay_on_card() {
        return is_pay_on_card;
    }

    public void setIs_pay_on_card(String is_pay_on_card) {
        this.is_pay_on_card = is_pay_on_card;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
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

    public String getSelled() {
        return selled;
    }

    public void setSelled(String selled) {
        this.selled = selled;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCombo_count() {
        return combo_count;
    }

    public void setCombo_count(String combo_count) {
        this.combo_count = combo_count;
    }
}
