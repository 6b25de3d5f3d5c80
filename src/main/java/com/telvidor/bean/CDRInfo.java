/*
 * Holds one call detail record: six string fields for the serial number, category, service type,
 * call type, roam type and the other service number, plus four nested objects for the time period,
 * volume, area codes and total charge. Everything is private and reached through getters and
 * setters. toString prints all ten fields and hands the nested ones to their own toString, so an
 * AreaInfo adds its full eight-code listing.
 */
package com.telvidor.bean;

public class CDRInfo {
    private String SerialNum;
    private String Category;
    private String ServiceType;
    /**
     * Kept as text, so leading zeros in the value are preserved.
     */
    private String OtherServiceNum;
    private String CallType;
    private String RoamType;
    /**
     * The nested objects start as null and print as null in toString until they are set.
     */
    private TimePeriod timePeriod;
    private VolumeInfo volumeInfo;
    private AreaInfo areaInfo;
    private TotalChargeAmt totalChargeAmt;

    /**
     * Nested values are concatenated, so each one that is set is printed through its own toString.
     */
    @Override
    public String toString() {
        return "CDRInfo{" +
                "SerialNum='" + SerialNum + '\'' +
                ", Category='" + Category + '\'' +
                ", ServiceType='" + ServiceType + '\'' +
                ", OtherServiceNum='" + OtherServiceNum + '\'' +
                ", CallType='" + CallType + '\'' +
                ", RoamType='" + RoamType + '\'' +
                ", timePeriod=" + timePeriod +
                ", volumeInfo=" + volumeInfo +
                ", areaInfo=" + areaInfo +
                ", totalChargeAmt=" + totalChargeAmt +
                '}';
    }

    public TotalChargeAmt getTotalChargeAmt() {
        return totalChargeAmt;
    }

    public void setTotalChargeAmt(TotalChargeAmt totalChargeAmt) {
        this.totalChargeAmt = totalChargeAmt;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    public String getSerialNum() {
        return SerialNum;
    }

    public void setSerialNum(String value) {
        this.SerialNum = value;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String value) {
        this.Category = value;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String value) {
        this.ServiceType = value;
    }

    public String getOtherServiceNum() {
        return OtherServiceNum;
    }

    public void setOtherServiceNum(String value) {
        this.OtherServiceNum = value;
    }

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String value) {
        this.CallType = value;
    }

    public String getRoamType() {
        return RoamType;
    }

    public void setRoamType(String value) {
        this.RoamType = value;
    }

    public TimePeriod getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }
}
