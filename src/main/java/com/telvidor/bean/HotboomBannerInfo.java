/*
 * Holds a banner entry's integer id, name and logo image string. It implements Serializable, so
 * any field added later must also be serializable or writing the object out will fail.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class HotboomBannerInfo implements Serializable {

    private int id;
    private String name;
    private String logo_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }
}
