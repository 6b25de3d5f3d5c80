/*
 * Holds a success flag and a list of topic entries, each with an id, title, image and integer
 * count.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean is Serializable, so single entries can be serialized but the outer
 * reply cannot.
 */
public class TopicsInfo {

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

    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String main_image;
        /**
         * Unlike the string id, the count is an int and reads 0 when never set.
         */
        private int count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
