/*
 * Describes one vote: id, title, an int status, introduction text, several banner and share
 * strings, a comment count and a list of comments. It is Serializable and its fields are public,
 * so code may read them directly or through the matching accessors, and both reach the same
 * storage.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.List;

public class VoteInfos implements Serializable {

    /**
     * Public fields bypass the setters, so nothing here can intercept or check a change made to
     * them.
     */
    public String id;
    public String title;
    /**
     * The only int field; it reads 0 when never set.
     */
    public int status;
    public String introduce;
    public String introduce_banner;
    public String voting_banner;
    public String result_banner;
    public String result_content;
    public String share_icon;
    public String share_title;
    public String share_url;
    public String share_vote_list;
    /**
     * Stored separately from comments, so getComments_count returns this text, not
     * comments.size(), and the two can disagree.
     */
    public String comments_count;
    /**
     * Serializing a VoteInfos works only if this list and every Comment in it are serializable;
     * otherwise writeObject throws NotSerializableException.
     */
    public List<Comment> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduce_banner() {
        return introduce_banner;
    }

    public void setIntroduce_banner(String introduce_banner) {
        this.introduce_banner = introduce_banner;
    }

    public String getVoting_banner() {
        return voting_banner;
    }

    public void setVoting_banner(String voting_banner) {
        this.voting_banner = voting_banner;
    }

    public String getResult_banner() {
        return result_banner;
    }

    public void setResult_banner(String result_banner) {
        this.result_banner = result_banner;
    }

    public String getResult_content() {
        return result_content;
    }

    public void setResult_content(String result_content) {
        this.result_content = result_content;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_vote_list() {
        return share_vote_list;
    }

    public void setShare_vote_list(String share_vote_list) {
        this.share_vote_list = share_vote_list;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
