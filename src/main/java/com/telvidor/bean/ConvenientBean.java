/*
 * Carries a result flag and a list of DataBean entries, each with an int id, text fields for
 * title, source, preview image, content, phone, click count and two type strings, and a collectd
 * flag. Only DataBean implements Serializable, so a single entry can be passed as a serialized
 * extra, while the outer wrapper is not Serializable.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class ConvenientBean {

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
     * Every field must stay primitive or Serializable for an entry to serialize; the current ones
     * are all int, String or boolean.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String source;
        private String previewImage;
        private String content;
        private String phone;
        /**
         * click_count is text, not a number, so incrementing it needs a parse and a write back
         * through setClick_count.
         */
        private String click_count;
        private String service_type;
        private String recruit_type;
        /**
         * Primitive boolean, false until set; setCollectd changes only this one entry.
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

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getRecruit_type() {
            return recruit_type;
        }

        public void setRecruit_type(String recruit_type) {
            this.recruit_type = recruit_type;
        }

        public boolean isCollectd() {
            return collectd;
        }

        public void setCollectd(boolean collectd) {
            this.collectd = collectd;
        }
    }
}
