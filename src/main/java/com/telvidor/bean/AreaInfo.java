/*
 * Plain holder for eight country and area codes, split into calling and called sides and, on each
 * side, into home and roam values. The fields are public and also have getters and setters, so
 * they can be written either way; toString prints all eight.
 */
package com.telvidor.bean;

public class AreaInfo {


    /**
     * Field names start with a capital letter, while the accessors imply lower-case JavaBeans
     * property names such as callingHomeCountryCode, so a mapper that reads fields and one that
     * reads accessors expect different key spellings.
     */
    public String CallingHomeCountryCode;
    public String CallingHomeAreaCode;
    public String CallingRoamCountryCode;
    public String CallingRoamAreaCode;
    public String CalledHomeCountryCode;
    /**
     * The getter and setter keep this exact spelling, getCalledgHomeAreaCode and
     * setCalledgHomeAreaCode, so any mapping by name must match it.
     */
    public String CalledgHomeAreaCode;
    public String CalledRoamCountryCode;
    public String CalledRoamAreaCode;

    /**
     * Each value is wrapped in single quotes, so an unset field prints as 'null', for example
     * CallingHomeCountryCode='null'.
     */
    @Override
    public String toString() {
        return "AreaInfo{" +
                "CallingHomeCountryCode='" + CallingHomeCountryCode + '\'' +
                ", CallingHomeAreaCode='" + CallingHomeAreaCode + '\'' +
                ", CallingRoamCountryCode='" + CallingRoamCountryCode + '\'' +
                ", CallingRoamAreaCode='" + CallingRoamAreaCode + '\'' +
                ", CalledHomeCountryCode='" + CalledHomeCountryCode + '\'' +
                ", CalledgHomeAreaCode='" + CalledgHomeAreaCode + '\'' +
                ", CalledRoamCountryCode='" + CalledRoamCountryCode + '\'' +
                ", CalledRoamAreaCode='" + CalledRoamAreaCode + '\'' +
                '}';
    }

    public String getCallingHomeCountryCode() {
        return CallingHomeCountryCode;
    }

    public void setCallingHomeCountryCode(String value) {
        this.CallingHomeCountryCode = value;
    }

    public String getCallingHomeAreaCode() {
        return CallingHomeAreaCode;
    }

    public void setCallingHomeAreaCode(String value) {
        this.CallingHomeAreaCode = value;
    }

    public String getCallingRoamCountryCode() {
        return CallingRoamCountryCode;
    }

    public void setCallingRoamCountryCode(String value) {
        this.CallingRoamCountryCode = value;
    }

    public String getCallingRoamAreaCode() {
        return CallingRoamAreaCode;
    }

    public void setCallingRoamAreaCode(String value) {
        this.CallingRoamAreaCode = value;
    }

    public String getCalledHomeCountryCode() {
        return CalledHomeCountryCode;
    }

    public void setCalledHomeCountryCode(String value) {
        this.CalledHomeCountryCode = value;
    }

    public String getCalledgHomeAreaCode() {
        return CalledgHomeAreaCode;
    }

    public void setCalledgHomeAreaCode(String value) {
        this.CalledgHomeAreaCode = value;
    }

    public String getCalledRoamCountryCode() {
        return CalledRoamCountryCode;
    }

    public void setCalledRoamCountryCode(String value) {
        this.CalledRoamCountryCode = value;
    }

    public String getCalledRoamAreaCode() {
        return CalledRoamAreaCode;
    }

    public void setCalledRoamAreaCode(String value) {
        this.CalledRoamAreaCode = value;
    }
}
