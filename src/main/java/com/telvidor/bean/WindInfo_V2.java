/*
 * Holds one wind speed, stored as a string.
 */
package com.telvidor.bean;

public class WindInfo_V2 {

    private String speed;

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
