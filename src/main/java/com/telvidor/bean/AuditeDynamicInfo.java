/*
 * Carries a success flag and a list of DataBean posts; each post has author fields, text content,
 * a dynamic_type string, string lists for images and videos, a location, two counters and an up
 * flag. Accessors store and return values unchanged.
 */
package com.telvidor.bean;

import java.util.List;

public class AuditeDynamicInfo {

    /**
     * Primitive boolean, so it reads false until set; a false value does not show whether it was
     * set or simply absent.
     */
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

    public static class DataBean {

        /**
         * The post id is an int, unlike the String user_id beside it.
         */
        private int id;
        private String user_id;
        private String user_name;
        private String user_head_photo;
        private String time;
        private String content;
        private String dynamic_type;
        /**
         * images and videos are independent lists, and nothing here ties either one to
         * dynamic_type, so a caller choosing what to show must check each list for null or empty
         * itself.
         */
        private List<String> images;
        private List<String> videos;
        private String location;
        /**
         * The counts are stored values, not derived from anything in this bean; setUp leaves
         * up_count unchanged, so toggling the flag and adjusting the count are two separate calls.
         */
        private int up_count;
        private int comment_count;
        private boolean up;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_head_photo() {
            return user_head_photo;
        }

        public void setUser_head_photo(String user_head_photo) {
            this.user_head_photo = user_head_photo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDynamic_type() {
            return dynamic_type;
        }

        public void setDynamic_type(String dynamic_type) {
            this.dynamic_type = dynamic_type;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getVideos() {
            return videos;
        }

        public void setVideos(List<String> videos) {
            this.videos = videos;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getUp_count() {
            return up_count;
        }

        public void setUp_count(int up_count) {
            this.up_count = up_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public boolean isUp() {
            return up;
        }

        public void setUp(boolean up) {
            this.up = up;
        }
    }
}
