/*
 * Pairs a start time and an end time as Strings, with two constructors, accessors and a quoted
 * toString.
 */
package com.telvidor.bean;

/**
 * @ClassName: TimePeriod
 * @Description: 时间段

 */

public class TimePeriod {

    private String StartTime;//开始时间
    private String EndTime;//结束时间

    /**
     * Neither value is parsed or compared, so an end time earlier than the start time is accepted
     * as given.
     */
    public TimePeriod(String startTime, String endTime) {
        StartTime = startTime;
        EndTime = endTime;
    }

    /**
     * Leaves both times null until the setters run.
     */
    public TimePeriod() {
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    @Override
    public String toString() {
        return "TimePeriod{" +
                "StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                '}';
    }
}
