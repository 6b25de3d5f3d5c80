/*
 * Serializable holder for a String result and two ArrayLists: brand_data of HotboomBannerInfo
 * entries and data of CommodityInfo entries. Both lists are stored and returned by reference.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotboomInfo implements Serializable {

    /**
     * result is text here, not a boolean.
     */
    private String result;
    private ArrayList<HotboomBannerInfo> brand_data;
    private ArrayList<CommodityInfo> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ArrayList<HotboomBannerInfo> getBrand_data() {
        return brand_data;
    }

    public void setBrand_data(ArrayList<HotboomBannerInfo> brand_data) {
        this.brand_data = brand_data;
    }

    public ArrayList<CommodityInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CommodityInfo> data) {
        this.data = data;
    }
}
