/*
 * Holds a news list reply: a banner list, the main article list, a collected-articles list, a
 * second article list with its zhiding_set string, and a boxed result flag. Every field is an
 * independent slot with plain accessors, and no list is derived from another.
 */
package com.telvidor.bean;

import java.util.List;

/**
 *
 *新闻的列表主体
 */
public class NewsListInfo {
    private List<HomeBannerInfo> banners;
    private List<NewsInfo> data;
    /**
     * Some fields are declared between accessors further down; where a field is declared has no
     * effect on how it behaves.
     */
    private List<NewsInfo> collect_articles;

    public List<NewsInfo> getCollect_articles() {
        return collect_articles;
    }

    public void setCollect_articles(List<NewsInfo> collect_articles) {
        this.collect_articles = collect_articles;
    }

    public List<NewsInfo> getZhiding_articels_list() {
        return zhiding_articels_list;
    }

    public void setZhiding_articels_list(List<NewsInfo> zhiding_articels_list) {
        this.zhiding_articels_list = zhiding_articels_list;
    }

    private List<NewsInfo> zhiding_articels_list;
    /**
     * Kept as a String, so the value is never interpreted here and any setting it carries must be
     * parsed by the caller.
     */
    private String zhiding_set;

    public String getZhiding_set() {
        return zhiding_set;
    }

    public void setZhiding_set(String zhiding_set) {
        this.zhiding_set = zhiding_set;
    }


    /**
     * A boxed Boolean, so it is null when never set, and unboxing it into a boolean then throws
     * NullPointerException.
     */
    private Boolean result;

    public List<HomeBannerInfo> getBanners() {
        return banners;
    }
    public void setBanners(List<HomeBannerInfo> banners) {
        this.banners = banners;
    }
    public List<NewsInfo> getData() {
        return data;
    }
    public void setData(List<NewsInfo> data) {
        this.data = data;
    }
    public Boolean getResult() {
        return result;
    }
    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * Leaves out collect_articles and zhiding_set, so neither appears in logged output.
     */
    @Override
    public String toString() {
        return "NewsListInfo{" +
                "banners=" + banners +
                ", data=" + data +
                ", zhiding_articels_list=" + zhiding_articels_list +
                ", result=" + result +
                '}';
    }
}
