/*
 * Carries the pieces of one share (title, text, link, image address and an in-memory Bitmap) with
 * plain accessors and no checks.
 */
package com.telvidor.bean;

import android.graphics.Bitmap;

public class ShareInfo {

    private String title;
    private String text;
    private String url;
    private String imageurl;
    /**
     * Holds a live Bitmap reference, not a copy, so this object keeps that image in memory for as
     * long as the object is reachable.
     */
    private Bitmap bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
