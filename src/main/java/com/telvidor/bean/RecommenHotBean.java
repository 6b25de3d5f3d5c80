/*
 * Holds a list of banners behind a result flag; each banner names an item by id and category and
 * gives a title and an image address.
 */
package com.telvidor.bean;

import java.util.List;

public class RecommenHotBean {

    private boolean result;
    /**
     * Null rather than empty when no banners are present, so check it before looping.
     */
    private List<BannersBean> banners;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * All four fields are strings, item_id included, so it must be parsed before any numeric use.
     */
    public static class BannersBean {

        private String item_id;
        private String item_category;
        private String title;
        private String image_url;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_category() {
            return item_category;
        }

        public void setItem_category(String item_category) {
            this.item_category = item_category;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
