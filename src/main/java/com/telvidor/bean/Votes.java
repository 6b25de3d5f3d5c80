/*
 * Public-field record of one vote entry: counts, media and share details, sign-up data and two
 * per-user vote flags. Most fields are read and written directly. The few accessors cover only the
 * comment count, up count, voted count, up1 and can_not_vote.
 */
package com.telvidor.bean;

import java.util.List;

public class Votes {
    public List<Comment> comments;
    public int comments_count;
    public String description;
    public int down_count;
    public int id;
    public String photo;
    public String player_number;
    public String player_username;
    public String sign_up_datetime;
    public int up_count;
    /**
     * Has a setter but no getter, and it is the one field that toString leaves out.
     */
    public int up1;
    public int voted_count;
    public String share_url;
    public String share_title;
    public int order;
    public String status;
    public String media;
    public String type;
    public String note;
    /**
     * is_voted and can_not_vote are independent booleans. Nothing in this class keeps them
     * consistent with each other or with voted_count.
     */
    public boolean is_voted;
    public boolean can_not_vote;

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public int getVoted_count() {
        return voted_count;
    }

    public void setVoted_count(int voted_count) {
        this.voted_count = voted_count;
    }

    public void setUp1(int up1) {
        this.up1 = up1;
    }

    public boolean isCan_not_vote() {
        return can_not_vote;
    }

    public void setCan_not_vote(boolean can_not_vote) {
        this.can_not_vote = can_not_vote;
    }

    @Override
    public String toString() {
        return "Votes{" +
                "comments=" + comments +
                ", comments_count=" + comments_count +
                ", description='" + description + '\'' +
                ", down_count=" + down_count +
                ", id=" + id +
                ", photo='" + photo + '\'' +
                ", player_number='" + player_number + '\'' +
                ", player_username='" + player_username + '\'' +
                ", sign_up_datetime='" + sign_up_datetime + '\'' +
                ", up_count=" + up_count +
                ", voted_count=" + voted_count +
                ", share_url='" + share_url + '\'' +
                ", share_title='" + share_title + '\'' +
                ", order=" + order +
                ", status='" + status + '\'' +
                ", media='" + media + '\'' +
                ", type='" + type + '\'' +
                ", note='" + note + '\'' +
                ", is_voted=" + is_voted +
                ", can_not_vote=" + can_not_vote +
                '}';
    }
}
