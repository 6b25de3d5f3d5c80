/*
 * Holds one AddressComponentsInfo in addressComponent, with a getter and setter and no other
 * logic.
 */
package com.telvidor.bean;

public class CityResultInfo {

	private AddressComponentsInfo addressComponent;

	public AddressComponentsInfo getAddressComponent() {
		return addressComponent;
	}

	public void setAddressComponent(AddressComponentsInfo addressComponent) {
		this.addressComponent = addressComponent;
	}

}
