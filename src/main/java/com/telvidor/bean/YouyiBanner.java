/*
 * Wraps a list of banner entries. Each entry is a nested YouyiBannerBean with a detail link,
 * title, two image strings, a type and an integer id. The outer object only stores the list:
 * getData returns the same reference that setData stored, so changes made through it show up here.
 * Printing the outer object delegates to the list's toString, which in turn prints each entry
 * through its own toString.
 */
package com.telvidor.bean;

import java.util.List;

public class YouyiBanner {

    /**
     * Null until setData is called; toString then prints data=null.
     */
    private List<YouyiBannerBean> data;

    public List<YouyiBannerBean> getData() {
        return data;
    }

    public void setData(List<YouyiBannerBean> data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "YouyiBanner{" +
                "data=" + data +
                '}';
    }

    /**
     * Static, so entries need no enclosing YouyiBanner instance and can be created on their own.
     */
    public static class YouyiBannerBean {

        private String banner_detail_url;
        private String title;
        private String pre_image;
        private String image_url;
        private String type;
        /**
         * A primitive int, so it reads 0 when it has never been set.
         */
        private int id;

        public String getBanner_detail_url() {
            return banner_detail_url;
        }

        public void setBanner_detail_url(String banner_detail_url) {
            this.banner_detail_url = banner_detail_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPre_image() {
            return pre_image;
        }

        public void setPre_image(String pre_image) {
            this.pre_image = pre_image;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "YouyiBannerBean{" +
                    "banner_detail_url='" + banner_detail_url + '\'' +
                    ", title='" + title + '\'' +
                    ", pre_image='" + pre_image + '\'' +
                    ", image_url='" + image_url + '\'' +
                    ", type='" + type + '\'' +
                    ", id=" + id +
                    '}';
        }
    }
}
