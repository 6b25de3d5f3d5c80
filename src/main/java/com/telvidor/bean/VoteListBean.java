/*
 * Carries two flags, canDing and canVote. They are set only by the constructor and are readable
 * only from within the package.
 */
package com.telvidor.bean;

public class VoteListBean {

    boolean canDing;
    boolean canVote;

    public VoteListBean(boolean canDing, boolean canVote) {
        this.canDing = canDing;
        this.canVote = canVote;
    }

}
