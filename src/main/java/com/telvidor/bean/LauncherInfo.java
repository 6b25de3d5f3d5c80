/*
 * Public-field holder for seven String values and a boolean result.
 */
package com.telvidor.bean;

public class LauncherInfo {
    public String id,type, title, detail_id, image, end_time,item_type;
    public boolean result;
}
