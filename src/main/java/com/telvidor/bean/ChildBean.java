/*
 * Immutable pair of phone number and state strings, both fixed by the constructor.
 */
package com.telvidor.bean;

public class ChildBean {

    private String phoneNum;
    private String state;

    public ChildBean(String phoneNum, String state) {
        this.phoneNum = phoneNum;
        this.state = state;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getState() {
        return state;
    }
}
