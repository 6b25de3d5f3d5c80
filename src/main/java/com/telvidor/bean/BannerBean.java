/*
 * Only status can change after construction: the constructor sets map, url, comment_count,
 * share_icon and result_content, and status is the sole field with a setter.
 */
package com.telvidor.bean;

import java.util.Map;

public class BannerBean {

    private Map<Integer, String> map;
    private String url;
    private int comment_count;
    private String share_icon;
    private String result_content;
    /**
     * Not a constructor argument, so it stays 0 until setStatus is called.
     */
    private int status;

    public BannerBean(Map<Integer, String> map, String url, int comment_count, String share_icon, String result_content) {
        // The map is kept by reference, so later changes the caller makes to it show through
        // getMap.
        this.map = map;
        this.url = url;
        this.comment_count = comment_count;
        this.share_icon = share_icon;
        this.result_content = result_content;
    }

    public Map<Integer, String> getMap() {
        return map;
    }

    public String getUrl() {
        return url;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getResult_content() {
        return result_content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
