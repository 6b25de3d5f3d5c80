/*
 * Holds a list of product items on top of whatever BaseBean carries.
 */
package com.telvidor.bean;

import java.util.List;

public class ProductListInfos extends BaseBean {
	public List<ProductListItem> data;
}
