/*
 * A public phone_number string and an int status; status reads 0 until assigned.
 */
package com.telvidor.bean;

public class ContactNumber {

    public String phone_number;
    public int status;
}
