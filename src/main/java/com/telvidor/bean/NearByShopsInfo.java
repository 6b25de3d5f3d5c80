/*
 * Pairs a list of NewShopInfo with a latitude and longitude bounding range; both are public fields
 * and also have accessors.
 */
package com.telvidor.bean;

import java.util.List;

public class NearByShopsInfo {
    public Lon_lat_date getLon_lat_data() {
        return lon_lat_data;
    }

    public void setLon_lat_data(Lon_lat_date lon_lat_data) {
        this.lon_lat_data = lon_lat_data;
    }

    public Lon_lat_date lon_lat_data;

    public List<NewShopInfo> getShops() {
        return this.shops;
    }

    public void setShops(List<NewShopInfo> shops) {
        this.shops = shops;
    }

    public List<NewShopInfo> shops;

    /**
     * The four bounds are Strings, so they must be parsed before any comparison. This class has no
     * toString, so the outer toString prints it in Object's default class-name-and-hash form.
     */
    public static class Lon_lat_date{
        public String latitude_max;
        public String latitude_min;
        public String longitude_max;
        public String longitude_min;
    }

    @Override
    public String toString() {
        return "NearByShopsInfo{" +
                "lon_lat_data=" + lon_lat_data +
                ", shops=" + shops +
                '}';
    }
}
