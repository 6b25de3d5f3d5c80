/*
 * Holds one shop's coordinates, name, address and opening time, all set once in the constructor.
 */
package com.telvidor.bean;

public class ShopContactItem {

    private String latitude;
    private String longitude;
    private String name;
    private String address;
    private String mOpenTime;

    /**
     * No setters exist, so the values passed here are the only ones the item ever has; the
     * argument order is latitude before longitude.
     */
    public ShopContactItem(String latitude, String longitude, String name, String address, String mOpenTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.mOpenTime = mOpenTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getmOpenTime() {
        return mOpenTime;
    }
}
