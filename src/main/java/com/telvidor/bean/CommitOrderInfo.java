/*
 * Pairs a result flag with one MyOrder; data may be null whatever result says, since each is set
 * on its own.
 */
package com.telvidor.bean;

public class CommitOrderInfo {

    private boolean result;
    private MyOrder data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public MyOrder getData() {
        return data;
    }

    public void setData(MyOrder data) {
        this.data = data;
    }
}
