/*
 * Holds one address record: id, frist_name, last_name, phone number, address text, tax id, note
 * and a default-address marker, each a public String with a matching getter and setter. Setting a
 * field directly or through its setter has the same effect. It implements Serializable.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class MyOrderAddress implements Serializable {

    public String id;
    public String frist_name;
    public String last_name;
    public String phone_number;
    public String address;
    public String tax_id;
    public String note;
    /**
     * is_default_address is a String rather than a boolean, so testing for the default address
     * must compare text.
     */
    public String is_default_address;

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

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIs_default_address() {
        return is_default_address;
    }

    public void setIs_default_address(String is_default_address) {
        this.is_default_address = is_default_address;
    }
}
