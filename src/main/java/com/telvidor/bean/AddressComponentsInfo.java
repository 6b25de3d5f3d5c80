/*
 * Holds one city name with a getter and a setter; nothing else is stored.
 */
package com.telvidor.bean;

public class AddressComponentsInfo {

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
