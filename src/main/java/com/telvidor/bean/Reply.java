/*
 * Wraps one reply string, and its only constructor requires it, so there is no no-argument
 * constructor.
 */
package com.telvidor.bean;

public class Reply {

    private String repley;

    public Reply(String repley) {
        this.repley = repley;
    }

    public String getRepley() {
        return repley;
    }

    public void setRepley(String repley) {
        this.repley = repley;
    }
}
