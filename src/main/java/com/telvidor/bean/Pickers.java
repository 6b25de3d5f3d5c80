/*
 * Pairs a shown text with an id, both given once to the constructor and with no setters to change
 * them.
 */
package com.telvidor.bean;

public class Pickers {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }
}
