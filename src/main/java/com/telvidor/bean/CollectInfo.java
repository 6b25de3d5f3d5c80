/*
 * Wraps a list of CollectionBean; getData returns the stored list itself, or null if unset.
 */
package com.telvidor.bean;

import java.util.List;

public class CollectInfo {

    private List<CollectionBean> data;

    public List<CollectionBean> getData() {
        return data;
    }

    public void setData(List<CollectionBean> data) {
        this.data = data;
    }
}
