/*
 * Three public string fields with no accessors; each is null until assigned.
 */
package com.telvidor.bean;

public class Balances {

    public String date;
    public String charge;
    public String fecha_preexp;
}
