/*
 * Holds a message with public id, title, time and content fields plus private fax and state, which
 * only the three-argument constructor sets.
 */
package com.telvidor.bean;

public class Message {

    public int id;
    public String title;
    public String time;
    public String content;
    private String fax;
    private String state;

    public Message() {
    }

    /**
     * Leaves id at 0 and title and content null. time is the same public field, so getTime returns
     * whatever was last assigned, here or directly.
     */
    public Message(String fax, String time, String state) {
        this.fax = fax;
        this.time = time;
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public String getFax() {
        return fax;
    }

    public String getState() {
        return state;
    }
}
