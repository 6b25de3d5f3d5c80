/*
 * Wraps a success flag and a single MyOrderDataInfo object, not a list, which stays null until
 * setData runs.
 */
package com.telvidor.bean;

public class MyOrderInfo {

    private boolean result;
    private MyOrderDataInfo data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public MyOrderDataInfo getData() {
        return data;
    }

    public void setData(MyOrderDataInfo data) {
        this.data = data;
    }
}
