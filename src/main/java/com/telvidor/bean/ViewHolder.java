/*
 * Holds public references to Android LinearLayout, TextView and ImageView widgets. Nothing here
 * assigns them, so each stays null until set from outside.
 */
package com.telvidor.bean;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
	public LinearLayout ll_contain;
	public TextView tv_poll;
	public LinearLayout ll_voteing;
	public ImageView iv_comment;
	public ImageView iv_share;
	public ImageView iv_vote_large_image;
	public TextView tv_subject_title;
	public TextView tv_comment_count;
	public TextView tv_ding;
	public TextView tv_cai;
	public ImageView iv_play;
	public TextView tv_player;
	public ImageView iv_cai;
	public ImageView iv_ding;
	public ImageView iv_voted_tag;
	public TextView tv_voting;
}
