/*
 * Wraps a success flag and a list of category entries, each a DataBean with an integer id, a title
 * and a logo string.
 */
package com.telvidor.bean;

import java.util.List;

public class MallGoodCat {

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
     * Static nested entry; id defaults to 0 and title and logo to null until set.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String logo;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
