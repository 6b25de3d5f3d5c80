/*
 * Wraps a list of CommodityInfo; getData returns the stored list itself, or null if unset.
 */
package com.telvidor.bean;

import java.util.List;

public class BrandCommodityInfo {

    private List<CommodityInfo> data;

    public List<CommodityInfo> getData() {
        return data;
    }

    public void setData(List<CommodityInfo> data) {
        this.data = data;
    }
}
