/*
 * Keeps the same three vote fields that UserInfo declares, with a toString. voted_id defaults to
 * 0.
 */
package com.telvidor.bean;

public class UserVoteData {

    public int voted_id;
    public String is_sign_vote;
    public String is_voted;

    @Override
    public String toString() {
        return "UserVoteData{" +
                "is_sign_vote='" + is_sign_vote + '\'' +
                ", is_voted='" + is_voted + '\'' +
                ", voted_id=" + voted_id +
                '}';
    }
}
