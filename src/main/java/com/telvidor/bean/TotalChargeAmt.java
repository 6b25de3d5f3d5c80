/*
 * Holds a charge amount, a waived amount and a currency as public Strings, each also reached
 * through a getter and setter and printed by toString.
 */
package com.telvidor.bean;

public class TotalChargeAmt {

    /**
     * Amounts are text, and nothing here subtracts WaiveAmt from Amount or checks that Currency
     * matches either one.
     */
    public String Amount;//费用金额
    public String WaiveAmt;//免折金额
    public String Currency;//货币类型

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getWaiveAmt() {
        return WaiveAmt;
    }

    public void setWaiveAmt(String waiveAmt) {
        WaiveAmt = waiveAmt;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    @Override
    public String toString() {
        return "TotalChargeAmt{" +
                "Amount='" + Amount + '\'' +
                ", WaiveAmt='" + WaiveAmt + '\'' +
                ", Currency='" + Currency + '\'' +
                '}';
    }
}
