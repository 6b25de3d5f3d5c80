/*
 * Wraps a success flag and a list of goods entries. Each DataBean holds an integer id, a title, an
 * image, a category, a selled value and three prices: low, current and origin, all kept as
 * Strings. Comparing or summing prices therefore needs parsing, and the caller has to handle a
 * null or non-numeric value.
 */
package com.telvidor.bean;

import java.util.List;

public class MallGoodInfo {

    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so lists of entries can be built without an outer MallGoodInfo.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String image;
        private String item_category;
        private String selled;
        /**
         * The three price fields are independent strings; nothing here keeps low_price at or below
         * current_price or origin_price.
         */
        private String low_price;
        private String current_price;
        private String origin_price;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getItem_category() {
            return item_category;
        }

        public void setItem_category(String item_category) {
            this.item_category = item_category;
        }

        public String getSelled() {
            return selled;
        }

        public void setSelled(String selled) {
            this.selled = selled;
        }

        public String getLow_price() {
            return low_price;
        }

        public void setLow_price(String low_price) {
            this.low_price = low_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }
    }
}
