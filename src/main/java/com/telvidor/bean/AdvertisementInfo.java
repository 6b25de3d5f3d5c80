/*
 * Carries one advertisement or banner record as plain fields with getters and setters and no logic
 * between them. It is Serializable so a record can travel in an Intent or Bundle; that also
 * requires CommodityInfo to be Serializable, or writing a record with haitao_data set throws
 * NotSerializableException.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class AdvertisementInfo implements Serializable {

    /**
     * id and status are ints, so an unset value reads as 0, while every unset String field reads
     * as null.
     */
    private int id;
    private String title;
    private String subtitle;
    private String image;
    private String type;
    private String tag;
    /**
     * item_type, type, tag and banner_type are free-form strings here; this class checks none of
     * their values.
     */
    private String item_type;
    private String detail_id;
    private String article_title;
    private String article_url;
    private String banner_type;
    private String banner_url;
    private String share_icon;
    private String introduce;
    /**
     * comments_count is stored as a String, so a caller that needs a number must parse it.
     */
    private String comments_count;
    private int status;
    /**
     * The nested commodity record is held by reference; the getter and setter neither copy nor
     * check it, so a change made through either side shows in both.
     */
    private CommodityInfo haitao_data;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CommodityInfo getHaitao_data() {
        return haitao_data;
    }

    /**
     * Passing null clears the nested record; nothing else in the class reacts to the change.
     */
    public void setHaitao_data(CommodityInfo haitao_data) {
        this.haitao_data = haitao_data;
    }
}
