/*
 * Holds a list of NewadvertInfo entries under data, on top of the ISpre fields; toString prints
 * only that list.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

//广告的bean
public class AdvInfo extends ISpre implements Serializable{
    private List<NewadvertInfo> data;

    public List<NewadvertInfo> getData() {
        return data;
    }

    public void setData(List<NewadvertInfo> data) {
        this.data = data;
    }

	@Override
	public String toString() {
		return "AdvInfo{" +
				"data=" + data +
				'}';
	}
}
