/*
 * Pairs a status string with one CityResultInfo result; both stay null until their setters run.
 */
package com.telvidor.bean;

public class WeatherCityInfo {

    private String status;
    private CityResultInfo result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CityResultInfo getResult() {
        return result;
    }

    public void setResult(CityResultInfo result) {
        this.result = result;
    }
}
