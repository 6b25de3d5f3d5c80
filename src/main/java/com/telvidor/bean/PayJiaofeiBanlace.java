/*
 * Wraps a reply: a boxed result flag that is null when absent, a message, and a
 * PayJiaofeiBanlace_data payload.
 */
package com.telvidor.bean;

public class PayJiaofeiBanlace {
	public Boolean result;
	public String msg;
	public PayJiaofeiBanlace_data data;
}
