/*
 * Carries one recharge record as eight String fields: serial number, time, original and actual
 * amounts, tax, currency, channel and a rollback marker, each with a getter, a setter and a quoted
 * entry in toString.
 */
package com.telvidor.bean;

public class RechargeLog {
    private String SerialNum;//交易流水号
    private String RechargeTime;//充值时间
    /**
     * Amounts stay as text, and nothing here parses them or checks the actual amount against the
     * original one.
     */
    private String OriginalAmt;//充值原始金额
    private String ActualAmt;//充值实际金额

    private String RechargeTax;//消费税
    private String Currency;//充值币种

    private String RechargeChannel;//充值渠道
    /**
     * IsRollBack is a String rather than a boolean, and no value of it is interpreted in this
     * class.
     */
    private String IsRollBack;

    public String getSerialNum() {
        return SerialNum;
    }

    /**
     * Fields are capitalised while setter parameters are not, so an unqualified assignment such as
     * SerialNum = serialNum still writes the field because Java names are case-sensitive. Renaming
     * a parameter to exactly match its field would turn the line into a self-assignment and leave
     * the field unchanged.
     */
    public void setSerialNum(String serialNum) {
        SerialNum = serialNum;
    }

    public String getRechargeTime() {
        return RechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        RechargeTime = rechargeTime;
    }

    public String getOriginalAmt() {
        return OriginalAmt;
    }

    public void setOriginalAmt(String originalAmt) {
        OriginalAmt = originalAmt;
    }

    public String getActualAmt() {
        return ActualAmt;
    }

    public void setActualAmt(String actualAmt) {
        ActualAmt = actualAmt;
    }

    public String getRechargeTax() {
        return RechargeTax;
    }

    public void setRechargeTax(String rechargeTax) {
        RechargeTax = rechargeTax;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getRechargeChannel() {
        return RechargeChannel;
    }

    public void setRechargeChannel(String rechargeChannel) {
        RechargeChannel = rechargeChannel;
    }

    public String getIsRollBack() {
        return IsRollBack;
    }

    public void setIsRollBack(String isRollBack) {
        IsRollBack = isRollBack;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set prints as 'null'.
        return "RechargeLog{" +
                "SerialNum='" + SerialNum + '\'' +
                ", RechargeTime='" + RechargeTime + '\'' +
                ", OriginalAmt='" + OriginalAmt + '\'' +
                ", ActualAmt='" + ActualAmt + '\'' +
                ", RechargeTax='" + RechargeTax + '\'' +
                ", Currency='" + Currency + '\'' +
                ", RechargeChannel='" + RechargeChannel + '\'' +
                ", IsRollBack='" + IsRollBack + '\'' +
                '}';
    }
}
