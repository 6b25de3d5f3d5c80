/*
 * Adds a single passport_number string to the fields inherited from BaseBean.
 */
package com.telvidor.bean;

public class PassportInfos extends BaseBean{
	public String passport_number;
}
