/*
 * Response type that adds a single VotePlayerData payload to BaseBean's fields.
 */
package com.telvidor.bean;

public class VotePlayerInfos extends BaseBean {
	public VotePlayerData data;
}
