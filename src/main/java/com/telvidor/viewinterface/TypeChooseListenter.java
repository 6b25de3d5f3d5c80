/*
 * Single-method callback invoked with a chosen type given as a String.
 */
package com.telvidor.viewinterface;

public interface TypeChooseListenter {
	void chooseType(String type);
}
