/*
 * Extends BaseBean with a result flag and a float rate, which stay false and 0 until set.
 */
package com.telvidor.bean;

public class ExChangeRateInfo extends BaseBean {
    private boolean result;
    private float rate;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
