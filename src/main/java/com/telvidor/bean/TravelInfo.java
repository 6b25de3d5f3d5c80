/*
 * Holds a success flag and a list of place or item entries; each DataBean mixes text fields with
 * numeric ones for status, distance, ratings and position. No method computes anything, and values
 * are stored and returned exactly as set.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class TravelInfo {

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
     * Serializable, while TravelInfo itself is not, so entries can be serialized one by one but
     * the outer reply cannot.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String name;
        private String main_image;
        private String introduction;
        /**
         * Price stays a string even though distance, star and score are doubles, so any total or
         * comparison with it needs parsing.
         */
        private String price;
        /**
         * The field and accessor names keep this exact spelling; renaming the field changes
         * getItem_cotegory and setItem_cotegory too.
         */
        private String item_cotegory;
        private int status;
        /**
         * No unit is fixed here; the value is stored exactly as set and defaults to 0.0.
         */
        private double distance;
        private double star;
        private double score;
        private String city;
        /**
         * Both coordinates default to 0.0, so an entry whose position was never set reports 0.0,
         * 0.0, which is a real point on the map, rather than an absent one.
         */
        private double lat;
        private double lon;
        /**
         * Defaults to false until setCollectd is called.
         */
        private boolean collectd;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getItem_cotegory() {
            return item_cotegory;
        }

        public void setItem_cotegory(String item_cotegory) {
            this.item_cotegory = item_cotegory;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public boolean isCollectd() {
            return collectd;
        }

        public void setCollectd(boolean collectd) {
            this.collectd = collectd;
        }
    }
}
