/*
 * Carries one address component's long name as a string, null until set.
 */
package com.telvidor.bean;

public class GoogleComponentsInfo {

    private String long_name;

    public String getLong_name() {
        return long_name;
    }

    public void setLong_name(String long_name) {
        this.long_name = long_name;
    }
}
