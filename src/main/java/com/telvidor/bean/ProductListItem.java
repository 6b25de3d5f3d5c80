/*
 * Holds one product of a list: id, texts, an image, a tag and type, its counts, its prices and its
 * start and finish times. Only the id is numeric; the counts, discount and prices are kept as
 * strings, so any sum or comparison needs a parse first, which throws on text that is not a number
 * and on null.
 */
package com.telvidor.bean;

public class ProductListItem {

    /**
     * Reads 0 when the source has no id, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String title;
    private String subtitle;
    private String image;
    private String tag;
    private String item_type;
    private String discount;
    private String count;
    private String combo_count;
    private String selled;
    /**
     * Prices stay text as received; comparing two of them as strings orders them by characters, so
     * "10" sorts before "9".
     */
    private String origin_price;
    private String current_price;
    /**
     * Times stay raw strings; nothing here parses or checks their format, so a check against the
     * start and finish window must parse both itself.
     */
    private String start_time;
    private String finish_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCombo_count() {
        return combo_count;
    }

    public void setCombo_count(String combo_count) {
        this.combo_count = combo_count;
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

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }
}
