/*
 * Wraps one item's detail in a result flag plus a nested DataBean that holds the listing fields, a
 * favorite flag and brand fields. The flag and the data are independent: result can be true while
 * data is null, or the reverse. Both classes are Serializable, and serializing the outer object
 * writes its DataBean with it. In DataBean the _cn prices are doubles, while the other prices,
 * counts and dates remain Strings.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared here or in DataBean, so changing either class's fields or
 * methods changes the computed value and stops earlier serialized forms from reading back.
 */
public class CommodityInfo1 implements Serializable {

    /**
     * Primitive, so false when never set.
     */
    private boolean result;
    /**
     * Null until setData; getData returns the stored instance itself.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Delegates to DataBean's toString, so the output nests, e.g. CommodityInfo1{result=true,
        // data=DataBean{favorite=false, ...}}. A null data prints as data=null.
        return "CommodityInfo1{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so a DataBean can be created and used without any CommodityInfo1 instance. It
     * must be Serializable because the outer class holds one in a non-transient field, and
     * serialization would otherwise throw NotSerializableException when data is set.
     */
    public static class DataBean implements Serializable{

        /**
         * Primitive, so false when never set.
         */
        private boolean favorite;
        private String shelf_life;
        /**
         * The _cn prices are doubles: an absent value reads 0.0, which cannot be told apart from a
         * real zero. They print in Double form, e.g. 12.5 as 12.5 and 10000000 as 1.0E7.
         */
        private double ship_price_cn;
        /**
         * Plain prices stay Strings and are not linked to their _cn doubles; setting one leaves
         * the other unchanged.
         */
        private String origin_price;
        private String description;
        private double price_cn;
        private String amount;
        private String single_price;
        private String ship_from;
        private double package_price_cn;
        private String ship_price;
        private String start_date;
        private String title;
        private String weight;
        private String share_url;
        private String share_image;
        private double single_price_cn;
        /**
         * Stored separately from description; the two are never copied into each other.
         */
        private String description_content;
        private String id;
        private String baoxian;
        private String end_date;
        private String hot;
        private boolean recommend;
        private double origin_price_cn;
        /**
         * Counts are text here, so a missing value reads null rather than 0, and comparing
         * purchased_count with total_count needs parsing first.
         */
        private String purchased_count;
        private String total_count;
        private String package_content;
        private String package_price;
        private String price;
        private String Logo_image;
        private String qingguan;
        private String introduction;
        /**
         * setImages keeps the given ArrayList by reference, so later changes to that list show
         * through getImages.
         */
        private ArrayList<String> images;
        /**
         * Neither brand field is included in toString, so their values do not appear in its
         * output.
         */
        private String brand_image;
        private String brand_name;

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public String getBrand_image() {
            return brand_image;
        }

        public void setBrand_image(String brand_image) {
            this.brand_image = brand_image;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getShelf_life() {
            return shelf_life;
        }

        /**
         * Covers every DataBean field except brand_image and brand_name. Strings are
         * single-quoted, while doubles, booleans and images are not, so an unset id prints
         * id='null' and an unset price_cn prints price_cn=0.0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "favorite=" + favorite +
                    ", shelf_life='" + shelf_life + '\'' +
                    ", ship_price_cn=" + ship_price_cn +
                    ", origin_price='" + origin_price + '\'' +
                    ", description='" + description + '\'' +
                    ", price_cn=" + price_cn +
                    ", amount='" + amount + '\'' +
                    ", single_price='" + single_price + '\'' +
                    ", ship_from='" + ship_from + '\'' +
                    ", package_price_cn=" + package_price_cn +
                    ", ship_price='" + ship_price + '\'' +
                    ", start_date='" + start_date + '\'' +
                    ", title='" + title + '\'' +
                    ", weight='" + weight + '\'' +
                    ", share_url='" + share_url + '\'' +
                    ", share_image='" + share_image + '\'' +
                    ", single_price_cn=" + single_price_cn +
                    ", description_content='" + description_content + '\'' +
                    ", id='" + id + '\'' +
                    ", baoxian='" + baoxian + '\'' +
                    ", end_date='" + end_date + '\'' +
                    ", hot='" + hot + '\'' +
                    ", recommend=" + recommend +
                    ", origin_price_cn=" + origin_price_cn +
                    ", purchased_count='" + purchased_count + '\'' +
                    ", total_count='" + total_count + '\'' +
                    ", package_content='" + package_content + '\'' +
                    ", package_price='" + package_price + '\'' +
                    ", price='" + price + '\'' +
                    ", Logo_image='" + Logo_image + '\'' +
                    ", qingguan='" + qingguan + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", images=" + images +
                    '}';
        }

        public void setShelf_life(String shelf_life) {
            this.shelf_life = shelf_life;
        }

        public double getShip_price_cn() {
            return ship_price_cn;
        }

        public void setShip_price_cn(double ship_price_cn) {
            this.ship_price_cn = ship_price_cn;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getShip_from() {
            return ship_from;
        }

        public void setShip_from(String ship_from) {
            this.ship_from = ship_from;
        }

        public double getPackage_price_cn() {
            return package_price_cn;
        }

        public void setPackage_price_cn(double package_price_cn) {
            this.package_price_cn = package_price_cn;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public double getSingle_price_cn() {
            return single_price_cn;
        }

        public void setSingle_price_cn(double single_price_cn) {
            this.single_price_cn = single_price_cn;
        }

        public String getDescription_content() {
            return description_content;
        }

        public void setDescription_content(String description_content) {
            this.description_content = description_content;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }


        /**
         * Primitive, so false when never set.
         */
        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public double getOrigin_price_cn() {
            return origin_price_cn;
        }

        public void setOrigin_price_cn(double origin_price_cn) {
            this.origin_price_cn = origin_price_cn;
        }

        public String getPackage_content() {
            return package_content;
        }

        public void setPackage_content(String package_content) {
            this.package_content = package_content;
        }

        public String getLogo_image() {
            return Logo_image;
        }

        /**
         * The parameter differs from the field only in case, so assignment reaches the field
         * without this.
         */
        public void setLogo_image(String logo_image) {
            Logo_image = logo_image;
        }

        public String getSingle_price() {
            return single_price;
        }

        public void setSingle_price(String single_price) {
            this.single_price = single_price;
        }

        public String getShip_price() {
            return ship_price;
        }

        public void setShip_price(String ship_price) {
            this.ship_price = ship_price;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBaoxian() {
            return baoxian;
        }

        public void setBaoxian(String baoxian) {
            this.baoxian = baoxian;
        }


        public String getPurchased_count() {
            return purchased_count;
        }

        public void setPurchased_count(String purchased_count) {
            this.purchased_count = purchased_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getPackage_price() {
            return package_price;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQingguan() {
            return qingguan;
        }

        public void setQingguan(String qingguan) {
            this.qingguan = qingguan;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }
    }
}
