/*
 * Holds five String values (service type, charge amount, open amount, currency and status), stored
 * unchanged, with a toString that prints all five single-quoted.
 */
package com.telvidor.bean;

public class Detail {

    /**
     * Fields start with a capital letter, so each setter's lowercase parameter differs from its
     * field and assignment works without this.
     */
    private String ServiceType;
    /**
     * Amounts are text; no numeric parsing or currency check happens here.
     */
    private String ChargeAmt;
    private String OpenAmt;
    private String Currency;
    private String Status;

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getChargeAmt() {
        return ChargeAmt;
    }

    public void setChargeAmt(String chargeAmt) {
        ChargeAmt = chargeAmt;
    }

    public String getOpenAmt() {
        return OpenAmt;
    }

    public void setOpenAmt(String openAmt) {
        OpenAmt = openAmt;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        return "Detail{" +
                "ServiceType='" + ServiceType + '\'' +
                ", ChargeAmt='" + ChargeAmt + '\'' +
                ", OpenAmt='" + OpenAmt + '\'' +
                ", Currency='" + Currency + '\'' +
                ", Status='" + Status + '\'' +
                '}';
    }
}
