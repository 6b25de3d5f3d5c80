/*
 * Immutable triple of name, time and price, all strings fixed by the constructor; price needs
 * parsing before any arithmetic.
 */
package com.telvidor.bean;

public class ComboBean {

    private String name;
    private String time;
    private String price;

    public ComboBean(String name, String time, String price) {
        this.name = name;
        this.time = time;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }
}
