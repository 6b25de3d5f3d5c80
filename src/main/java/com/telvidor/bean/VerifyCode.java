/*
 * Two package-private strings, readable directly only from within com.telvidor.bean, plus a
 * toString.
 */
package com.telvidor.bean;

public class VerifyCode {
    String mensaje;
    String msisdn;

    @Override
    public String toString() {
        return "VerifyData [mensaje=" + mensaje + ", msisdn=" + msisdn + "]";
    }
}
