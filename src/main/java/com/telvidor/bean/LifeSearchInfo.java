/*
 * Wraps a success flag and a list of search hits. Each DataBean carries an integer id, a title, an
 * image, a price kept as a String, a category string, and distance and star as doubles. The list
 * is null until setData runs, so callers must check it before iterating.
 */
package com.telvidor.bean;

import java.util.List;

public class LifeSearchInfo {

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
     * Static nested, so entries can be built on their own without an outer LifeSearchInfo.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String image;
        /**
         * Price is text while distance and star are doubles, so sorting or comparing by price
         * needs parsing first.
         */
        private String price;
        private String item_category;
        /**
         * distance and star default to 0.0 when never set, which cannot be told apart from a real
         * zero.
         */
        private double distance;
        private double star;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getItem_category() {
            return item_category;
        }

        public void setItem_category(String item_category) {
            this.item_category = item_category;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }
    }
}
