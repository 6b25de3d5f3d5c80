/*
 * Adds a single prepay_id string to the fields inherited from BaseBean.
 */
package com.telvidor.bean;

public class WeChatPrePayId extends BaseBean {
	public String prepay_id;
}
