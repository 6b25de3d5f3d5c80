/*
 * Holds one news article: id, title, type, tag, source, time, read count, full content, share
 * content and share icon, a preview text, a list of preview image strings, a list of NewsComment
 * entries and a collectd flag. It implements Serializable, so writing an article out succeeds only
 * if NewsComment is serializable whenever comments holds any entries. Read count and time are
 * strings, so ordering by them requires parsing.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class NewsInfo implements Serializable {

    private String id;
    private String title;
    private String type;
    private String tag;
    private String source;
    private String time;
    private String read_count;
    private String content;
    private String content_share;
    private String share_icon;
    private String previewContent;
    /**
     * Both lists stay null until set, so check them before iterating.
     */
    private List<String> previewImages;
    private List<NewsComment> comments;
    /**
     * Stays false unless setCollectd(true) is called.
     */
    private boolean collectd;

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

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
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

    public List<NewsComment> getComments() {
        return comments;
    }

    public void setComments(List<NewsComment> comments) {
        this.comments = comments;
    }

    /**
     * The getter name follows the field spelling collectd.
     */
    public boolean isCollectd() {
        return collectd;
    }

    public void setCollectd(boolean collectd) {
        this.collectd = collectd;
    }
}
