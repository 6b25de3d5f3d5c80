/*
 * Wraps a list of DataBean country entries, each an int id with a name and an icon string.
 */
package com.telvidor.bean;

import java.util.List;

public class CountryInfo {

    /**
     * Null until setData; getData returns this same list, so changes made through it alter the
     * bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive, so an entry built without an id reads 0.
         */
        private int id;
        private String country_name;
        private String country_icon_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getCountry_icon_url() {
            return country_icon_url;
        }

        public void setCountry_icon_url(String country_icon_url) {
            this.country_icon_url = country_icon_url;
        }
    }
}
