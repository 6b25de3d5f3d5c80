/*
 * One vote comment's id, author, content, times and up count as public fields.
 */
package com.telvidor.bean;

public class VoteComment {
public int comment_id;
 public String url;
 public String username;
 public String current_time;
 public String user_head_photo;
 public String comment_content;
 public String time;
 public int up_count;
}
