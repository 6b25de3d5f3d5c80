/*
 * Wraps a success flag and a list of strings; the flag reads false and the list null until their
 * setters run.
 */
package com.telvidor.bean;

import java.util.List;

public class HotSearchInfo {

    private boolean result;
    private List<String> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
