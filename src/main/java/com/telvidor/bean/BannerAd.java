/*
 * Public-field record for one banner entry, with its image and detail URLs.
 */
package com.telvidor.bean;

public class BannerAd {

	public int id;

	public String type;

	public String title;

	public String image_url;

	public String pre_image;

	public String banner_detail_url;
}
