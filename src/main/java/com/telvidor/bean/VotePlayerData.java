/*
 * Plain record of one vote player's details. Every field is a public String except the list of
 * Comment objects.
 */
package com.telvidor.bean;

import java.util.List;

public class VotePlayerData {
	public String player_number;
	public String description;
	public String photo;
	public String voted_count;
	public String sign_up_datetime;
	public String player_username;
	public String note;
	public String status;
	public List<Comment> comments;
}
