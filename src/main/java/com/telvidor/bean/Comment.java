/*
 * Holds one comment's text, author, timestamps and up-count as public fields with accessors, plus
 * an int upState and a DingState object created with each instance. Serializing a Comment also
 * serializes its DingState.
 */
package com.telvidor.bean;

import java.io.Serializable;

public class Comment implements Serializable {
    public String comment_content;
    public int id;
    public String time;
    public int up_count;
    public String user_head_photo;
    /**
     * 弹动画的状态
     */
    public int upState;
    public int getUpState() {
        return upState;
    }

    public void setUpState(int upState) {
        this.upState = upState;
    }

    public Comment() {
    }

    /**
     * Fills the seven data fields only. upState stays 0, and dingState keeps its fresh default,
     * whose comment_id is 0 rather than this id.
     */
    public Comment(String comment_content, int id, String time, int up_count, String user_head_photo, String username, String current_time) {
        this.comment_content = comment_content;
        this.id = id;
        this.time = time;
        this.up_count = up_count;
        this.user_head_photo = user_head_photo;
        this.username = username;
        this.current_time = current_time;
    }

    /**
     * Declared after the constructors but still assigned by the seven-argument one. It has no
     * getter or setter, so code reaches it as a public field.
     */
    public String current_time;
    public String username;
    /**
     * Each Comment gets its own DingState, so toggling one comment never affects another unless
     * setDingState shares an instance.
     */
    public DingState dingState = new DingState();

    public DingState getDingState() {
        return dingState;
    }

    public void setDingState(DingState dingState) {
        this.dingState = dingState;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public String getUser_head_photo() {
        return user_head_photo;
    }

    public void setUser_head_photo(String user_head_photo) {
        this.user_head_photo = user_head_photo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists every field except upState. dingState prints in Object's default class-name-and-hash
     * form because DingState does not override toString.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "comment_content='" + comment_content + '\'' +
                ", id=" + id +
                ", time='" + time + '\'' +
                ", up_count=" + up_count +
                ", user_head_photo='" + user_head_photo + '\'' +
                ", current_time='" + current_time + '\'' +
                ", username='" + username + '\'' +
                ", dingState=" + dingState +
                '}';
    }
}
