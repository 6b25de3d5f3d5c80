/*
 * Wraps a list of Charges in response_charges, public and with accessors; the setter keeps the
 * passed list reference, and toString prints the list.
 */
package com.telvidor.bean;

import java.util.List;

public class ChargesInfos {



public List<Charges> response_charges;

	public List<Charges> getResponse_charges() {
		return response_charges;
	}

	public void setResponse_charges(List<Charges> response_charges) {
		this.response_charges = response_charges;
	}

	@Override
	public String toString() {
		return "ChargesInfos{" +
				"response_charges=" + response_charges +
				'}';
	}
}
