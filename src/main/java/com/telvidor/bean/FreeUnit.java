/*
 * Holds one allowance record as five Strings: unit type, total, unused amount, type id and
 * message. Nothing here parses or checks the amounts, so an unused value larger than the total is
 * not rejected.
 */
package com.telvidor.bean;

public class FreeUnit {
    private String MeasureUnit; //单位类型
    private String TotalAmt;
    private String UnusedAmt; //未使用份额
    private String TypeId;
    private String Msg;


    /**
     * Prints all five fields inside single quotes. A new object prints MeasureUnit='null' and so
     * on, because a null String concatenates as the word null.
     */
    @Override
    public String toString() {
        return "FreeUnit{" +
                "MeasureUnit='" + MeasureUnit + '\'' +
                ", TotalAmt='" + TotalAmt + '\'' +
                ", UnusedAmt='" + UnusedAmt + '\'' +
                ", TypeId='" + TypeId + '\'' +
                ", Msg='" + Msg + '\'' +
                '}';
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        // The fields are capitalized and the parameters are lower-case, so no this. is needed
        // here. A parameter named Msg would make this a self-assignment.
        Msg = msg;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getTypeId() {
        return TypeId;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public String getTotalAmt() {
        return TotalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        TotalAmt = totalAmt;
    }

    public String getUnusedAmt() {
        return UnusedAmt;
    }

    public void setUnusedAmt(String unusedAmt) {
        UnusedAmt = unusedAmt;
    }
}
