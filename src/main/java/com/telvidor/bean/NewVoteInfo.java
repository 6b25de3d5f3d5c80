/*
 * Groups one vote event, its list of VotesInfo entries and a result flag, through plain accessors.
 */
package com.telvidor.bean;

import java.util.List;

/**
 *
 *投票
 */
public class NewVoteInfo {
	/**
	 * A boxed Boolean, so it is null when never set, and unboxing it straight into a boolean then
	 * throws NullPointerException.
	 */
	private Boolean result;
	private VotesEventInfo vote_event;//投票活动
	private List<VotesInfo> votes; //投票详情

	public List<VotesInfo> getVotes() {
		return votes;
	}
	public void setVotes(List<VotesInfo> votes) {
		this.votes = votes;
	}
	public VotesEventInfo getVote_event() {
		return vote_event;
	}
	public void setVote_event(VotesEventInfo vote_event) {
		this.vote_event = vote_event;
	}
	public Boolean getResult() {
		return result;
	}
	public void setResult(Boolean result) {
		this.result = result;
	}
}
