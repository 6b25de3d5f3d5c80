/*
 * Holds three String amounts (measure unit, total and unused), stored as text, with a toString
 * that prints them single-quoted under the label FreeUnit.
 */
package com.telvidor.bean;

public class FlowData {

    /**
     * Capitalized field names let the setters assign from lowercase parameters without this. No
     * numeric parsing happens, so comparing TotalAmt with UnusedAmt needs conversion first.
     */
    private String MeasureUnit;
    private String TotalAmt;
    private String UnusedAmt;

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

    @Override
    public String toString() {
        return "FreeUnit{" +
                "MeasureUnit='" + MeasureUnit + '\'' +
                ", TotalAmt='" + TotalAmt + '\'' +
                ", UnusedAmt='" + UnusedAmt + '\'' +
                '}';
    }
}
