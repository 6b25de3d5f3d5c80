/*
 * Serializable wrapper for an ArrayList of HotboomBannerInfo; serializing it succeeds only if
 * every element is itself serializable.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.ArrayList;

//品牌品类中的热门品牌bean
public class BrandInfo implements Serializable {
	private ArrayList<HotboomBannerInfo> data;

	public ArrayList<HotboomBannerInfo> getData() {
		return data;
	}

	public void setData(ArrayList<HotboomBannerInfo> data) {
		this.data = data;
	}

}
