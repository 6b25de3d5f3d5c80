/*
 * Carries a list of MyOrderDetail entries as the data payload on top of the fields inherited from
 * BaseBean.
 */
package com.telvidor.bean;

import java.util.ArrayList;

public class MyOrderList extends BaseBean{

	/**
	 * A fixed serial version keeps serialized instances readable as long as the fields stay
	 * compatible; getSerialVersionUID only exposes this constant.
	 */
	private static final long serialVersionUID = 1L;
	private ArrayList<MyOrderDetail> data;

	public ArrayList<MyOrderDetail> getData() {
		return data;
	}

	public void setData(ArrayList<MyOrderDetail> data) {
		this.data = data;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
