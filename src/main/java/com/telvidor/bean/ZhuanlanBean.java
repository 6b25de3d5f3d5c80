/*
 * Holds a list of ZhuanlanArticle entries, each with an id, name, photo and the title and time of
 * its newest article, all as strings.
 */
package com.telvidor.bean;

import java.util.List;

public class ZhuanlanBean {

    /**
     * Public, so code can replace or read the list without the accessors; it is null until
     * assigned.
     */
    public List<ZhuanlanArticle> zhuanlan_list;

    public List<ZhuanlanArticle> getZhuanlan_list() {
        return zhuanlan_list;
    }

    public void setZhuanlan_list(List<ZhuanlanArticle> zhuanlan_list) {
        this.zhuanlan_list = zhuanlan_list;
    }

    /**
     * A static nested class, so entries can be built without a ZhuanlanBean; it has only string
     * fields and plain accessors.
     */
    public static class ZhuanlanArticle {

        private String id;
        private String name;
        private String photo;
        private String new_article_title;
        /**
         * The time is kept as text in whatever form it was set.
         */
        private String new_article_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNew_article_title() {
            return new_article_title;
        }

        public void setNew_article_title(String new_article_title) {
            this.new_article_title = new_article_title;
        }

        public String getNew_article_time() {
            return new_article_time;
        }

        public void setNew_article_time(String new_article_time) {
            this.new_article_time = new_article_time;
        }
    }
}
