/*
 * Holds one voting entry: id, type, text, photo, player number and name, three int counts, a flag
 * and a list of comments, with plain accessors.
 */
package com.telvidor.bean;

import java.util.List;

public class VotesInfo {

    private int id;
    private String type;
    private String description;
    private String photo;
    private String note;
    /**
     * The player number is a string, so leading zeros survive but numeric sorting needs parsing.
     */
    private String player_number;
    private String player_username;
    /**
     * The three counts are ints and are set independently; no method derives voted_count from
     * up_count and down_count, so e.g. 5 up and 2 down need not give 7.
     */
    private int voted_count;
    private int up_count;
    private int down_count;
    /**
     * Read through getCan_not_vote; it defaults to false when never set.
     */
    private boolean can_not_vote;
    /**
     * Null until setComments runs; unlike VoteInfos, which holds the same kind of list, this class
     * is not Serializable.
     */
    private List<Comment> comments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPlayer_number() {
        return player_number;
    }

    public void setPlayer_number(String player_number) {
        this.player_number = player_number;
    }

    public String getPlayer_username() {
        return player_username;
    }

    public void setPlayer_username(String player_username) {
        this.player_username = player_username;
    }

    public int getVoted_count() {
        return voted_count;
    }

    public void setVoted_count(int voted_count) {
        this.voted_count = voted_count;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public int getDown_count() {
        return down_count;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public boolean getCan_not_vote() {
        return can_not_vote;
    }

    public void setCan_not_vote(boolean can_not_vote) {
        this.can_not_vote = can_not_vote;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
