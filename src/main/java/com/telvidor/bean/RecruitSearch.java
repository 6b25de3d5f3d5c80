/*
 * Holds search results as a list of entries behind a result flag; each entry has an id, title,
 * source, preview image, content, phone, a click count and a collected flag.
 */
package com.telvidor.bean;

import java.util.List;

public class RecruitSearch {

    private boolean result;
    /**
     * Null, not an empty list, when no data is present.
     */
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
     * One search hit. The int and boolean fields cannot be null, so a missing click_count shows as
     * 0 and a missing collectd as false.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String source;
        private String previewImage;
        private String content;
        private String phone;
        private int click_count;
        /**
         * Kept under the spelling collectd, and its accessors isCollectd and setCollectd follow
         * it, so the bean property is collectd.
         */
        private boolean collectd;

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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPreviewImage() {
            return previewImage;
        }

        public void setPreviewImage(String previewImage) {
            this.previewImage = previewImage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getClick_count() {
            return click_count;
        }

        public void setClick_count(int click_count) {
            this.click_count = click_count;
        }

        public boolean isCollectd() {
            return collectd;
        }

        public void setCollectd(boolean collectd) {
            this.collectd = collectd;
        }
    }
}
