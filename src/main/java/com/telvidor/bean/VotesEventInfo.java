/*
 * Wraps a single int status, which reads 0 until set.
 */
package com.telvidor.bean;

public class VotesEventInfo {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
