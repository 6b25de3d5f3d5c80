/*
 * Holds only a boolean result, which reads false until set.
 */
package com.telvidor.bean;

public class CutInfo {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
