/*
 * Holds one orderer record: first and last name, phone, address, city, zip, a default-address
 * marker kept as text and a boolean flag, all set through plain accessors.
 */
package com.telvidor.bean;

import java.io.Serializable;

/**
 * All of its fields are Strings or a boolean, so the whole record can go through Java
 * serialization as it stands.
 */
public class Orderer implements Serializable {

    private String id;
    private String frist_name;
    private String last_name;
    private String phone_number;
    private String address;
    private String city;
    private String zip;
    /**
     * Kept as a String, not a boolean, so its value must be compared as text; Receive keeps a
     * field of the same name as a boolean.
     */
    private String is_default_address;
    /**
     * Read through getIs_es rather than an is accessor, so bean introspection sees the property as
     * is_es.
     */
    private boolean is_es;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrist_name() {
        return frist_name;
    }

    public void setFrist_name(String frist_name) {
        this.frist_name = frist_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getIs_default_address() {
        return is_default_address;
    }

    public void setIs_default_address(String is_default_address) {
        this.is_default_address = is_default_address;
    }

    public boolean getIs_es() {
        return is_es;
    }

    public void setIs_es(boolean is_es) {
        this.is_es = is_es;
    }
}
