/*
 * Serializable record of one banner with seven String fields: detail URL, share URL, title,
 * preview image, main image, type and id. It can be built empty and filled through setters, or
 * built from three values with the rest left null.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class HomeBannerInfo implements Serializable {

    private String banner_detail_url;
    private String banner_detail_url_article_share;
    private String title;
    private String pre_image;
    private String image_url;
    private String type;
    private String id;

    /**
     * Leaves every field null. Declaring the three-argument constructor removes Java's implicit
     * default constructor, so this one is what keeps new HomeBannerInfo() compiling.
     */
    public HomeBannerInfo() {
    }

    /**
     * Sets only banner_detail_url, title and image_url. The share URL, pre_image, type and id stay
     * null until their setters run.
     */
    public HomeBannerInfo(String banner_detail_url, String title, String image_url) {
        this.banner_detail_url = banner_detail_url;
        this.title = title;
        this.image_url = image_url;
    }

    public String getBanner_detail_url_article_share() {
        return banner_detail_url_article_share;
    }

    public void setBanner_detail_url_article_share(String banner_detail_url_article_share) {
        this.banner_detail_url_article_share = banner_detail_url_article_share;
    }

    public String getBanner_detail_url() {
        return banner_detail_url;
    }

    public void setBanner_detail_url(String banner_detail_url) {
        this.banner_detail_url = banner_detail_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPre_image() {
        return pre_image;
    }

    public void setPre_image(String pre_image) {
        this.pre_image = pre_image;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Lists all seven fields inside quotes. Unset fields print as 'null'; for example, type='null'
     * appears after the three-argument constructor.
     */
    @Override
    public String toString() {
        return "HomeBannerInfo{" +
                "banner_detail_url='" + banner_detail_url + '\'' +
                ", banner_detail_url_article_share='" + banner_detail_url_article_share + '\'' +
                ", title='" + title + '\'' +
                ", pre_image='" + pre_image + '\'' +
                ", image_url='" + image_url + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
