/*
 * Describes one shop (name, address, opening time, coordinates and a list of strings) and is
 * Serializable, so it can be written out whole.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {

    private String name;
    private String address;
    private String open_time;
    /**
     * Latitude and longitude are strings, so map or distance code must parse them, and a null or
     * blank value fails there rather than here.
     */
    private String latitude;
    private String longitude;
    /**
     * Java serialization of a Shop succeeds only if the list object placed here is itself
     * serializable.
     */
    private List<String> contract;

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

    public List<String> getContract() {
        return contract;
    }

    public void setContract(List<String> contract) {
        this.contract = contract;
    }
}
