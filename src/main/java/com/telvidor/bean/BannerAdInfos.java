/*
 * Response bean whose BannerAd list in data hides BaseBean's data field.
 */
package com.telvidor.bean;

import java.util.List;

public class BannerAdInfos extends BaseBean{

public List<BannerAd> data;
}
