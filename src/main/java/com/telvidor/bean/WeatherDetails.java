/*
 * Holds a weather description and an icon string, both plain text with no checks or conversion.
 */
package com.telvidor.bean;

public class WeatherDetails {

    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
