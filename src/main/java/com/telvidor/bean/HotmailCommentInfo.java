/*
 * Wraps a list of comment entries. Each DataBean holds the commenter's username and photo, the
 * comment text, its time, star and up_count values, a boolean zan flag, a list of image strings
 * and a nested OrderBean with a title and image. Every numeric-looking value, star and up_count
 * included, is kept as a String, so callers must parse them themselves and handle null or
 * non-numeric text.
 */
package com.telvidor.bean;

import java.util.List;

public class HotmailCommentInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment entry; it is static nested, so it can be created without an enclosing
     * HotmailCommentInfo instance.
     */
    public static class DataBean {

        private String id;
        private String username;
        private String user_photo;
        private String content;
        private String time;
        /**
         * star and up_count are strings rather than numbers; sorting or counting with them needs
         * parsing first.
         */
        private String star;
        private String up_count;
        private boolean zan;
        /**
         * images may be null rather than empty when never set, so check before iterating.
         */
        private List<String> images;
        /**
         * Stays null unless setOrder is called, so callers reading the nested title or image must
         * check first.
         */
        private OrderBean order;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getUp_count() {
            return up_count;
        }

        public void setUp_count(String up_count) {
            this.up_count = up_count;
        }

        public boolean isZan() {
            return zan;
        }

        public void setZan(boolean zan) {
            this.zan = zan;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Title and image of the order linked to a comment, both plain strings that default to
         * null.
         */
        public static class OrderBean {

            private String title;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
