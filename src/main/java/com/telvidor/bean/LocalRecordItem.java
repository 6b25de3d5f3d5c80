/*
 * Holds one record's ten string fields, all set once by the constructor. There are no setters, so
 * once built a record cannot be changed through its methods.
 */
package com.telvidor.bean;

public class LocalRecordItem {

    private String phone;
    private String simcord;
    private String possport;
    private String first_name;
    private String last_name;
    private String chinaphone;
    private String sex;
    private String state;
    private String cstate;
    private String date;

    /**
     * Arguments are positional and all Strings, so swapping two still compiles but stores values
     * in the wrong fields; keep the order phone, simcord, possport, first_name, last_name,
     * chinaphone, sex, state, cstate, date.
     */
    public LocalRecordItem(String phone, String simcord, String possport, String first_name, String last_name, String chinaphone, String sex, String state, String cstate, String date) {
        this.phone = phone;
        this.simcord = simcord;
        this.possport = possport;
        this.first_name = first_name;
        this.last_name = last_name;
        this.chinaphone = chinaphone;
        this.sex = sex;
        this.state = state;
        this.cstate = cstate;
        this.date = date;
    }

    public String getSimcord() {
        return simcord;
    }

    public String getPossport() {
        return possport;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getChinaphone() {
        return chinaphone;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    public String getCstate() {
        return cstate;
    }

    public String getDate() {
        return date;
    }
}
