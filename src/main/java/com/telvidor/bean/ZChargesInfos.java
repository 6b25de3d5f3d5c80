/*
 * Wraps a list of ZCharges. The list is set by the single constructor or the setter, and the
 * getter returns the same reference. toString prints it under the label ChargesInfos.
 */
package com.telvidor.bean;

import java.util.List;

public class ZChargesInfos {

	public List<ZCharges> response_charges;

	public List<ZCharges> getResponse_charges() {
		return response_charges;
	}

	public void setResponse_charges(List<ZCharges> response_charges) {
		this.response_charges = response_charges;
	}

	@Override
	public String toString() {
		return "ChargesInfos{" +
				"response_charges=" + response_charges +
				'}';
	}

    public ZChargesInfos(List<ZCharges> response_charges) {
        this.response_charges = response_charges;
    }


}
