/*
 * Carries only a result flag and a message text, for replies that hold no data.
 */
package com.telvidor.bean;

public class ResultBean {

    private boolean result;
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
