/*
 * Holds one delivery record: id, name, phone, city, street detail, zip code, an identity card
 * number and a default-address flag.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class Receive implements Serializable {

    private String id;
    private String name;
    private String phone_number;
    private String city;
    private String address_detail;
    /**
     * Zip code stays text, so a leading zero such as the one in 08001 is not lost to number
     * parsing.
     */
    private String zip_code;
    /**
     * Identity card number as text as well, which keeps any letters and leading zeros it holds.
     */
    private String identity_card_number;
    /**
     * A boolean here, while Orderer keeps its field of the same name as a String; it reads false
     * when absent.
     */
    private boolean is_default_address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getIdentity_card_number() {
        return identity_card_number;
    }

    public void setIdentity_card_number(String identity_card_number) {
        this.identity_card_number = identity_card_number;
    }

    public boolean is_default_address() {
        return is_default_address;
    }

    public void setIs_default_address(boolean is_default_address) {
        this.is_default_address = is_default_address;
    }
}
