/*
 * Holds a state string and a list of time/context entries, each a DataBean; the accessors only
 * read and write fields.
 */
package com.telvidor.bean;

import java.util.List;

public class ShipInfo {

    private String state;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as given text with no parsing, so any ordering of entries by time is up to the
         * reader.
         */
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
