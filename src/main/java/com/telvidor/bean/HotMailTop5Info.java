/*
 * Holds a boolean result and a flat list of item records with no brand grouping. Each DataBean has
 * a favorite flag plus the item fields, but some types differ from HotMailRecommendInfo.ItemsBean:
 * id and hot are ints, weight is a double, and price and ship_price are Strings. Neither class
 * implements Serializable. The outer class has no toString, so printing it gives Object's
 * class-name-and-hash form, while the item prints its fields. The list getters return the stored
 * references, so lists are shared, not copied.
 */
package com.telvidor.bean;

import java.util.List;

public class HotMailTop5Info {

    /**
     * Primitive boolean: reads false until setResult runs, the same as an explicit false.
     */
    private boolean result;
    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Returns the live list, so edits made through it change this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference; the previous list is neither merged nor copied.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Item record in which every field has a getter and a setter, and the toString below prints
     * them all.
     */
    public static class DataBean {

        /**
         * favorite is the one field that HotMailRecommendInfo.ItemsBean does not have. Like
         * recommend, it reads false when missing.
         */
        private boolean favorite;
        /**
         * origin_price and package_price are Strings here too, while their _cn companions are
         * doubles.
         */
        private String origin_price;
        private String share_image;
        private String share_url;
        private String qingguan;
        private boolean recommend;
        private int total_count;
        private String description;
        private double price_cn;
        /**
         * hot is an int here, versus a String in HotMailRecommendInfo.ItemsBean.
         */
        private int hot;
        private String title;
        private double single_price;
        /**
         * start_date and end_date are raw Strings; nothing here parses them or checks their order.
         */
        private String start_date;
        /**
         * purchased_count and total_count are separate ints, and no check ties one to the other.
         */
        private int purchased_count;
        private String ship_from;
        /**
         * weight is a double here, so an unset weight reads 0.0.
         */
        private double weight;
        /**
         * id is an int, so an absent id reads 0 and cannot be told apart from a real id of 0.
         */
        private int id;
        private String Logo_image;
        private double ship_price_cn;
        private double single_price_cn;
        /**
         * price is a String while price_cn is a double. Adding the two requires parsing price, and
         * non-numeric text makes Double.parseDouble throw NumberFormatException.
         */
        private String price;
        private String package_content;
        private String shelf_life;
        private double package_price_cn;
        /**
         * ship_price is also text, unlike ship_price_cn, which is a double.
         */
        private String ship_price;
        /**
         * Stored as a double that reads 0.0 when never set.
         */
        private double baoxian;
        private String package_price;
        private String end_date;
        private String introduction;
        private double origin_price_cn;
        private String amount;
        private List<String> images;

        /**
         * Builds one line listing every field in declaration order. Strings are wrapped in single
         * quotes, numbers and booleans are not, and images prints through the list's own toString.
         * For example, with title null and weight 1.5 the text contains title='null' and
         * weight=1.5, because a null reference concatenates as the word null.
         */
        @Override
        public String toString() {
            // A field added to DataBean must be appended here as well, or it will be missing from
            // the printed text.
            return "DataBean{" +
                    "favorite=" + favorite +
                    ", origin_price='" + origin_price + '\'' +
                    ", share_image='" + share_image + '\'' +
                    ", share_url='" + share_url + '\'' +
                    ", qingguan='" + qingguan + '\'' +
                    ", recommend=" + recommend +
                    ", total_count=" + total_count +
                    ", description='" + description + '\'' +
                    ", price_cn=" + price_cn +
                    ", hot=" + hot +
                    ", title='" + title + '\'' +
                    ", single_price=" + single_price +
                    ", start_date='" + start_date + '\'' +
                    ", purchased_count=" + purchased_count +
                    ", ship_from='" + ship_from + '\'' +
                    ", weight=" + weight +
                    ", id=" + id +
                    ", Logo_image='" + Logo_image + '\'' +
                    ", ship_price_cn=" + ship_price_cn +
                    ", single_price_cn=" + single_price_cn +
                    ", price='" + price + '\'' +
                    ", package_content='" + package_content + '\'' +
                    ", shelf_life='" + shelf_life + '\'' +
                    ", package_price_cn=" + package_price_cn +
                    ", ship_price='" + ship_price + '\'' +
                    ", baoxian=" + baoxian +
                    ", package_price='" + package_price + '\'' +
                    ", end_date='" + end_date + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", origin_price_cn=" + origin_price_cn +
                    ", amount='" + amount + '\'' +
                    ", images=" + images +
                    '}';
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getQingguan() {
            return qingguan;
        }

        public void setQingguan(String qingguan) {
            this.qingguan = qingguan;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public double getPrice_cn() {
            return price_cn;
        }

        public void setPrice_cn(double price_cn) {
            this.price_cn = price_cn;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getSingle_price() {
            return single_price;
        }

        public void setSingle_price(double single_price) {
            this.single_price = single_price;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public int getPurchased_count() {
            return purchased_count;
        }

        public void setPurchased_count(int purchased_count) {
            this.purchased_count = purchased_count;
        }

        public String getShip_from() {
            return ship_from;
        }

        public void setShip_from(String ship_from) {
            this.ship_from = ship_from;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo_image() {
            return Logo_image;
        }

        /**
         * The parameter shadows the field of the same name, so this. is what makes the assignment
         * reach the field.
         */
        public void setLogo_image(String Logo_image) {
            this.Logo_image = Logo_image;
        }

        public double getShip_price_cn() {
            return ship_price_cn;
        }

        public void setShip_price_cn(double ship_price_cn) {
            this.ship_price_cn = ship_price_cn;
        }

        public double getSingle_price_cn() {
            return single_price_cn;
        }

        public void setSingle_price_cn(double single_price_cn) {
            this.single_price_cn = single_price_cn;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPackage_content() {
            return package_content;
        }

        public void setPackage_content(String package_content) {
            this.package_content = package_content;
        }

        public String getShelf_life() {
            return shelf_life;
        }

        public void setShelf_life(String shelf_life) {
            this.shelf_life = shelf_life;
        }

        public double getPackage_price_cn() {
            return package_price_cn;
        }

        public void setPackage_price_cn(double package_price_cn) {
            this.package_price_cn = package_price_cn;
        }

        public String getShip_price() {
            return ship_price;
        }

        public void setShip_price(String ship_price) {
            this.ship_price = ship_price;
        }

        public double getBaoxian() {
            return baoxian;
        }

        public void setBaoxian(double baoxian) {
            this.baoxian = baoxian;
        }

        public String getPackage_price() {
            return package_price;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public double getOrigin_price_cn() {
            return origin_price_cn;
        }

        public void setOrigin_price_cn(double origin_price_cn) {
            this.origin_price_cn = origin_price_cn;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Returns the stored list instance, so a caller's later changes also show up in toString.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Stores the caller's list as is, so edits the caller makes afterwards show through this
         * bean.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
