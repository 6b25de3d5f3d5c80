/*
 * Wraps a list of Receive records with a result flag; the list is null when the reply has no data.
 */
package com.telvidor.bean;

import java.util.List;

public class ReceiveInfo {

    private boolean result;
    private List<Receive> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<Receive> getData() {
        return data;
    }

    public void setData(List<Receive> data) {
        this.data = data;
    }
}
