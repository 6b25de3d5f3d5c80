/*
 * Response bean whose BannerShop list in data hides BaseBean's data field.
 */
package com.telvidor.bean;

import java.util.List;

public class BannerShopInfos extends BaseBean {

	public List<BannerShop> data;
}
