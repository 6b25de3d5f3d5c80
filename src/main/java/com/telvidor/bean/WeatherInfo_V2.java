/*
 * Private-field bean combining a name, two rate strings labelled CNY and USD, a list of
 * WeatherDetails, a MainInfo and a WindInfo_V2. Each accessor stores or returns the reference as
 * given, so callers share the list and nested objects with this instance.
 */
package com.telvidor.bean;

import java.util.List;

public class WeatherInfo_V2 {

    private String name;
    /**
     * Both rates are kept as text, so any arithmetic on them needs parsing by the caller first.
     */
    private String rate_CNY;
    private String rate_USD;
    private List<WeatherDetails> weather;

    private MainInfo main;

    private WindInfo_V2 wind;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate_CNY() {
        return rate_CNY;
    }

    public void setRate_CNY(String rate_CNY) {
        this.rate_CNY = rate_CNY;
    }

    public String getRate_USD() {
        return rate_USD;
    }

    public void setRate_USD(String rate_USD) {
        this.rate_USD = rate_USD;
    }

    public List<WeatherDetails> getWeather() {
        return weather;
    }

    public void setWeather(List<WeatherDetails> weather) {
        this.weather = weather;
    }

    public MainInfo getMain() {
        return main;
    }

    public void setMain(MainInfo main) {
        this.main = main;
    }

    public WindInfo_V2 getWind() {
        return wind;
    }

    public void setWind(WindInfo_V2 wind) {
        this.wind = wind;
    }

}
