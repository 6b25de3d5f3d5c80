/*
 * Extends BaseBean with a payment image and a payment note, both plain public Strings.
 */
package com.telvidor.bean;

public class RemmitanceCredInfo extends BaseBean {
	public String payment_image;
	public String payment_note;
}
