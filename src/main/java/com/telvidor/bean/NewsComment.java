/*
 * Holds one comment's display data as public fields, plus two view-state flags, isDing and
 * isSelected, that both start false.
 */
package com.telvidor.bean;

public class NewsComment {
	public int id;

	// 用户名
	public String username;
	// 用户头像
	public String user_head_photo;

	public boolean isDing = false;
	public int up_count;
	public String time;
	// 评论内容
	public String comment_content;
	public String current_time;

	/**
	 * Package-private, so outside this package it is reached only through isSelect and
	 * setSelected.
	 */
	boolean isSelected;

	public boolean isSelect() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
