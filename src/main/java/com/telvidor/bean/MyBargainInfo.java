package com.telvidor.bean;

import java.util.List;

/**
 * Wraps a success flag and a list of bargain entries. Each DataBean links an entry id to an item
 * id, title and image, and carries cut_price and need_cut_price as strings, an end_time string,
 * and two booleans, is_end and start. None of these values is checked against the others, so a
 * caller must not assume is_end agrees with end_time.
 */
public class MyBargainInfo {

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
     * Static nested entry; both ids default to 0 and both booleans to false when never set.
     */
    public static class DataBean {

        private int id;
        private int item_id;
        private String item_title;
        private String item_image;
        /**
         * Amounts are strings, so any arithmetic on cut_price and need_cut_price requires parsing
         * both.
         */
        private String cut_price;
        private String need_cut_price;
        private String end_time;
        private boolean is_end;
        private boolean start;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getItem_title() {
            return item_title;
        }

        public void setItem_title(String item_title) {
            this.item_title = item_title;
        }

        public String getItem_image() {
            return item_image;
        }

        public void setItem_image(String item_image) {
            this.item_image = item_image;
        }

        public String getCut_price() {
            return cut_price;
        }

        public void setCut_price(String cut_price) {
            this.cut_price = cut_price;
        }

        public String getNeed_cut_price() {
            return need_cut_price;
        }

        public void setNeed_cut_price(String need_cut_price) {
            this.need_cut_price = need_cut_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * The getter is isIs_end because the field itself is named is_end.
         */
        public boolean isIs_end() {
            return is_end;
        }

        public void setIs_end(boolean is_end) {
            this.is_end = is_end;
        }

        public boolean isStart() {
            return start;
        }

        public void setStart(boolean start) {
            this.start = start;
        }
    }
}
