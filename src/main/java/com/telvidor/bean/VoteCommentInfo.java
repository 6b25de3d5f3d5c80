/*
 * Extends BaseBean with one VoteComment, null until assigned.
 */
package com.telvidor.bean;

public class VoteCommentInfo  extends BaseBean{
    public VoteComment data;
}
