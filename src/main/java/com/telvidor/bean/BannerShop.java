/*
 * Public-field shop record whose Latitude and Longitude are strings, so callers parse them before
 * use.
 */
package com.telvidor.bean;

import java.util.List;

public class BannerShop {

	public String title;

	public String address;

	public String business_hours;

	public String Latitude;

	public String Longitude;

	public String email;

	public List<String> contract;
}
