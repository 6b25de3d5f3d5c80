/*
 * Holds a boolean result and a list of brand groups. Each group has brand fields and its own list
 * of item records, so data is reached as outer list, then DataBean, then ItemsBean. All three
 * levels implement Serializable. The list getters return the stored reference and the setters
 * store the given one, so lists are shared with the caller, not copied. Nothing here checks,
 * parses or orders any value.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class HotMailRecommendInfo implements Serializable {

    /**
     * This is a primitive boolean, so it reads false until setResult is called. An unset flag
     * looks the same as an explicit false.
     */
    private boolean result;
    /**
     * Null until setData is called, so code iterating it must handle that case.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Returns the live list: adding or removing elements through it changes this object's content.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Also Serializable, because serializing the outer object writes each element of data. A
     * non-serializable element would make ObjectOutputStream throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int brand_id;
        private String brand_logo_image;
        private String brand_name;
        /**
         * brand_order is stored as given. Nothing in these classes sorts by it, and an unset value
         * reads 0.
         */
        private int brand_order;

        /**
         * Items for this brand; null until setItems runs.
         */
        private List<ItemsBean> items;

        public int getBrand_order() {
            return brand_order;
        }

        public void setBrand_order(int brand_order) {
            this.brand_order = brand_order;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_logo_image() {
            return brand_logo_image;
        }

        public void setBrand_logo_image(String brand_logo_image) {
            this.brand_logo_image = brand_logo_image;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One item within a brand group. It has one getter and setter pair per field and no
         * toString.
         */
        public static class ItemsBean implements Serializable {

            /**
             * origin_price is a String while origin_price_cn is a double. Arithmetic combining
             * them must parse this value first, and non-numeric text makes Double.parseDouble
             * throw NumberFormatException.
             */
            private String origin_price;
            private String share_image;
            private String share_url;
            private String qingguan;
            /**
             * Boolean fields use the is-prefixed getter form, so the accessor is isRecommend, not
             * getRecommend.
             */
            private boolean recommend;
            private int total_count;
            private String description;
            /**
             * The numeric prices are primitive doubles, so an absent value reads 0.0 and cannot be
             * told apart from a real zero price.
             */
            private double price_cn;
            /**
             * hot is a String here but an int in HotMailTop5Info.DataBean, so copying values
             * between the two needs a conversion.
             */
            private String hot;
            private String title;
            /**
             * Dates are kept as raw Strings. Nothing here parses them or checks that start_date
             * comes before end_date.
             */
            private String start_date;
            private double single_price;
            /**
             * purchased_count and total_count are independent ints, and nothing keeps
             * purchased_count at or below total_count.
             */
            private int purchased_count;
            private String ship_from;
            /**
             * weight is a String here, while HotMailTop5Info.DataBean holds it as a double.
             */
            private String weight;
            /**
             * id is a String here but an int in HotMailTop5Info.DataBean, so compare the two only
             * after converting one side.
             */
            private String id;
            /**
             * The capital L is part of the field name, and getLogo_image and setLogo_image use it
             * as is.
             */
            private String Logo_image;
            private double ship_price_cn;
            private double single_price_cn;
            private String package_content;
            private String shelf_life;
            private double ship_price;
            /**
             * This is a primitive double like the price fields, so it reads 0.0 when never set.
             */
            private double baoxian;
            private double package_price_cn;
            /**
             * package_price is text while package_price_cn is a double, the same split as
             * origin_price.
             */
            private String package_price;
            private String end_date;
            private String introduction;
            private double price;
            private double origin_price_cn;
            private String amount;
            /**
             * Null until set, and getImages hands back this same list instance.
             */
            private List<String> images;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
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

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getLogo_image() {
                return Logo_image;
            }

            /**
             * The parameter has the same name as the field, so this. is required here. Without it
             * the parameter would be assigned to itself and the field would stay unchanged.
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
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

            public double getShip_price() {
                return ship_price;
            }

            public void setShip_price(double ship_price) {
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }
    }
}
