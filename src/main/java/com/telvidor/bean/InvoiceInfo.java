/*
 * Carries one invoice's identifiers, charge type, amounts, currency, billing-cycle object, dates,
 * status and a list of Detail lines. Amounts and dates are all Strings, so nothing here parses,
 * sums or compares them. OpenAmt is stored as given and is not derived from InvoiceAmt or the
 * details. toString prints billCycleInfo and detailList through their own toString methods.
 */
package com.telvidor.bean;

import java.util.List;

public class InvoiceInfo {
    /**
     * Field names start with a capital letter while setter parameters are lower-case. Java is
     * case-sensitive, so the two names stay distinct.
     */
    private String InvoiceId;
    private String InvoiceNum;
    private String ChargeType;
    private String InvoiceAmt;  //发票总金额
    private String OpenAmt; //未支付金额
    private String Currency;
    /**
     * billCycleInfo and detailList are the only camelCase fields and the only ones that are not
     * Strings.
     */
    private BillCycleInfo billCycleInfo;
    private String GenerateDate;
    private String DueDate;
    private String SettleDate;
    private String Status;
    /**
     * Null until setDetailList runs, and getDetailList returns this same list, not a copy.
     */
    private List<Detail> detailList;

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        // This assigns without this. because the parameter is named invoiceId, not InvoiceId.
        // Renaming the parameter to match the field would make this a self-assignment that leaves
        // the field unchanged.
        InvoiceId = invoiceId;
    }

    public String getInvoiceNum() {
        return InvoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        InvoiceNum = invoiceNum;
    }

    public String getChargeType() {
        return ChargeType;
    }

    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    public String getInvoiceAmt() {
        return InvoiceAmt;
    }

    /**
     * Lists each field once. A null String shows as 'null' inside its quotes, for example
     * Currency='null', and a null billCycleInfo or detailList prints as bare null.
     */
    @Override
    public String toString() {
        return "InvoiceInfo{" +
                "InvoiceId='" + InvoiceId + '\'' +
                ", InvoiceNum='" + InvoiceNum + '\'' +
                ", ChargeType='" + ChargeType + '\'' +
                ", InvoiceAmt='" + InvoiceAmt + '\'' +
                ", OpenAmt='" + OpenAmt + '\'' +
                ", Currency='" + Currency + '\'' +
                ", billCycleInfo=" + billCycleInfo +
                ", GenerateDate='" + GenerateDate + '\'' +
                ", DueDate='" + DueDate + '\'' +
                ", SettleDate='" + SettleDate + '\'' +
                ", Status='" + Status + '\'' +
                ", detailList=" + detailList +
                '}';
    }

    public List<Detail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<Detail> detailList) {
        this.detailList = detailList;
    }

    public void setInvoiceAmt(String invoiceAmt) {
        InvoiceAmt = invoiceAmt;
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

    public BillCycleInfo getBillCycleInfo() {
        return billCycleInfo;
    }

    public void setBillCycleInfo(BillCycleInfo billCycleInfo) {
        this.billCycleInfo = billCycleInfo;
    }

    public String getGenerateDate() {
        return GenerateDate;
    }

    public void setGenerateDate(String generateDate) {
        GenerateDate = generateDate;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getSettleDate() {
        return SettleDate;
    }

    public void setSettleDate(String settleDate) {
        SettleDate = settleDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
