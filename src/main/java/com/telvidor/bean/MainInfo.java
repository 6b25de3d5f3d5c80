/*
 * Carries temperature and humidity values, both kept as strings, so any arithmetic on them needs
 * parsing first.
 */
package com.telvidor.bean;

public class MainInfo {

    private String temp;
    private String humidity;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }
}
