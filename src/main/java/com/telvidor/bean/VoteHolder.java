/*
 * Holds one list item's vote UI state. Three public flags can be read or set directly or through
 * the accessors, and the item is paired with a Votes record and a ViewHolder.
 */
package com.telvidor.bean;

public class VoteHolder {

	public boolean isVoteing = false;
	public boolean isDing = false;
	public boolean isCai = false;

	public void setVoteing(boolean isVoteing) {
		this.isVoteing = isVoteing;
	}

	public boolean isCai() {
		return isCai;
	}

	public boolean isDing() {
		return isDing;
	}

	public void setCai(boolean isCai) {
		this.isCai = isCai;
	}

	public void setDing(boolean isDing) {
		this.isDing = isDing;
	}

	public boolean isVoteing() {
		return isVoteing;
	}

	public Votes votes;
	public ViewHolder holder;

}
