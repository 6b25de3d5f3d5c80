/*
 * Holds volume figures for one usage record: actual, rating, free and discount volumes plus a
 * measure unit. All are private Strings with getters, setters and a quoted toString.
 */
package com.telvidor.bean;

public class VolumeInfo {


    /**
     * Nothing here converts or sums the volumes. The unit is held only in MeasureUnit, so volumes
     * should always be read together with that field.
     */
    private String ActualVolume;//实际流量

    private String RatingVolume;//资费流量

    private String FreeVolume;

    private String MeasureUnit;//计量单位

    private String DiscountVolume;

    @Override
    public String toString() {
        return "VolumeInfo{" +
                "ActualVolume='" + ActualVolume + '\'' +
                ", RatingVolume='" + RatingVolume + '\'' +
                ", FreeVolume='" + FreeVolume + '\'' +
                ", MeasureUnit='" + MeasureUnit + '\'' +
                ", DiscountVolume='" + DiscountVolume + '\'' +
                '}';
    }

    /**
     * Setters assign the capitalised fields from lower-case parameters without this., which works
     * only because Java names are case-sensitive.
     */
    public String getDiscountVolume() {
        return DiscountVolume;
    }

    public void setDiscountVolume(String discountVolume) {
        DiscountVolume = discountVolume;
    }

    public String getActualVolume() {
        return ActualVolume;
    }

    public void setActualVolume(String actualVolume) {
        ActualVolume = actualVolume;
    }

    public String getRatingVolume() {
        return RatingVolume;
    }

    public void setRatingVolume(String ratingVolume) {
        RatingVolume = ratingVolume;
    }

    public String getFreeVolume() {
        return FreeVolume;
    }

    public void setFreeVolume(String freeVolume) {
        FreeVolume = freeVolume;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }
}
