/*
 * Extends BaseBean with a single integer field, vote_number.
 */
package com.telvidor.bean;

public class VoteResultInfo extends BaseBean {
	public int vote_number;
}
