/*
 * Pairs an SMS code string with a long receive time.
 */
package com.telvidor.bean;

public class CodeBean {
    /**
     * Package-private, unlike CodeRecvierTime, so classes in com.telvidor.bean can read it
     * directly.
     */
    String smscode;
    private long CodeRecvierTime;

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public long getCodeRecvierTime() {
        return CodeRecvierTime;
    }

    public void setCodeRecvierTime(long value) {
        this.CodeRecvierTime = value;
    }

}
