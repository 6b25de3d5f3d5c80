/*
 * Wraps a list of Orderer records with a result flag; the list stays null when the reply carries
 * no data.
 */
package com.telvidor.bean;

import java.util.List;

public class OrdererInfo {

    private boolean result;
    private List<Orderer> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<Orderer> getData() {
        return data;
    }

    public void setData(List<Orderer> data) {
        this.data = data;
    }
}
