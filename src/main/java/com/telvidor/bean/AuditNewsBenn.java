/*
 * Wraps a list of DataBean entries, each a flat record of article fields held mostly as strings,
 * plus an int read_count and a list of preview image strings. The outer getData returns the stored
 * list itself, so adding or removing through it changes this bean's contents. Nothing is computed:
 * each getter returns its field as last set, and unset object fields read as null.
 */
package com.telvidor.bean;

import java.util.List;

public class AuditNewsBenn {

    /**
     * Null until setData is called, so a caller iterating the result needs a null check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an enclosing AuditNewsBenn.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String type;
        private String tag;
        private String source;
        /**
         * Time is kept as text with no parsing; if a caller sorts entries by this string, it
         * compares characters, so "9" sorts after "10".
         */
        private String time;
        /**
         * Primitive int, so an absent count reads as 0, which cannot be told apart from a real
         * zero.
         */
        private int read_count;
        private String content;
        private String content_share;
        private String share_icon;
        private String previewContent;
        /**
         * Shared by reference with whoever passed it to setPreviewImages; edits made on either
         * side show through both.
         */
        private List<String> previewImages;
        /**
         * status is a String here, unlike the int status in BannerBean and ContactNumber, so it
         * must be compared with equals rather than ==.
         */
        private String status;
        private String original_tag;
        private String content_type;
        private String ad_id;
        private String ad_title;
        /**
         * The start and end strings are two separate fields, with no check here that the end
         * follows the start.
         */
        private String zhiding_start_time;
        private String zhiding_end_time;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent_share() {
            return content_share;
        }

        public void setContent_share(String content_share) {
            this.content_share = content_share;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public String getPreviewContent() {
            return previewContent;
        }

        public void setPreviewContent(String previewContent) {
            this.previewContent = previewContent;
        }

        public List<String> getPreviewImages() {
            return previewImages;
        }

        public void setPreviewImages(List<String> previewImages) {
            this.previewImages = previewImages;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOriginal_tag() {
            return original_tag;
        }

        public void setOriginal_tag(String original_tag) {
            this.original_tag = original_tag;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public String getZhiding_start_time() {
            return zhiding_start_time;
        }

        public void setZhiding_start_time(String zhiding_start_time) {
            this.zhiding_start_time = zhiding_start_time;
        }

        public String getZhiding_end_time() {
            return zhiding_end_time;
        }

        public void setZhiding_end_time(String zhiding_end_time) {
            this.zhiding_end_time = zhiding_end_time;
        }
    }
}
