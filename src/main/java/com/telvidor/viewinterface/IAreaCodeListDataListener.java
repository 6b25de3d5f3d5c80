/*
 * Single-method callback that hands its implementer one String of data.
 */
package com.telvidor.viewinterface;

public interface IAreaCodeListDataListener {
    public void setData(String temp);

}
