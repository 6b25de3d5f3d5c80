/*
 * Holds one shop: name, address, city, contract1, contract2, opening time, latitude, longitude,
 * distance and a list of ShopItem entries. It implements Serializable, so when items is non-null
 * its ShopItem elements must also be serializable for writing the object out to succeed.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class NewShopInfo implements Serializable {

    private String name;
    private String address;
    private String city;
    private String contract1;
    private String contract2;
    private String open_time;
    /**
     * Coordinates and distance are strings, so map or distance math has to parse them; a null or
     * malformed value fails there, not here.
     */
    private String latitude;
    private String longitude;
    private String distance;
    /**
     * Null until setItems runs, so check it before iterating.
     */
    private List<ShopItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContract1() {
        return contract1;
    }

    public void setContract1(String contract1) {
        this.contract1 = contract1;
    }

    public String getContract2() {
        return contract2;
    }

    public void setContract2(String contract2) {
        this.contract2 = contract2;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<ShopItem> getItems() {
        return items;
    }

    public void setItems(List<ShopItem> items) {
        this.items = items;
    }
}
