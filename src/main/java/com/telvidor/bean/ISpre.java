/*
 * Carries a boolean result flag and a message string, and implements Serializable.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class ISpre implements Serializable {

    /**
     * result is public as well as reachable through isResult and setResult, so it can be read or
     * written directly with the same effect.
     */
    public boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
