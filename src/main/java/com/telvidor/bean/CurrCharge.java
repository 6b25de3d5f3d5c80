/*
 * Holds an int status and a double total_charge as public fields, both zero until assigned.
 */
package com.telvidor.bean;

public class CurrCharge {
    public int status;
    public double total_charge;
}
