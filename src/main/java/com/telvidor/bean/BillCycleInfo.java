/*
 * Holds a billing cycle's start and end times as raw strings behind accessors. The fields start
 * with capitals, unlike the lower-case property names their accessors imply. toString quotes both
 * values and prints 'null' for an unset one.
 */
package com.telvidor.bean;

public class BillCycleInfo {
    private String StartTime;
    private String EndTime;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String value) {
        this.StartTime = value;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        this.EndTime = value;
    }

    @Override
    public String toString() {
        return "BillCycleInfo{" +
                "StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                '}';
    }
}
