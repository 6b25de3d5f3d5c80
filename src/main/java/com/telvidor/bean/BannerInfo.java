/*
 * Response bean that combines a Votes list, a VoteInfos event and UserVoteData; toString prints
 * these three but none of the inherited fields.
 */
package com.telvidor.bean;

import java.util.List;

public class BannerInfo extends BaseBean {

	public List<Votes> votes;

	public VoteInfos vote_event;

	public UserVoteData user_vote_data;

	@Override
	public String toString() {
		return "BannerInfo{" +
				"votes=" + votes +
				", vote_event=" + vote_event +
				", user_vote_data=" + user_vote_data +
				'}';
	}
}
