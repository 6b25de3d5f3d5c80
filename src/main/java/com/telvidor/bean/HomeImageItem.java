/*
 * Pairs an image URL string with an integer image id; the id reads 0 and the URL null until set.
 */
package com.telvidor.bean;

public class HomeImageItem {

    private String imageurl;
    private int imageid;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }
}
