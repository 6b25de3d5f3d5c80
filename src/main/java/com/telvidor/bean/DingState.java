/*
 * Holds a comment id, a ding flag that starts false, and a TextView reference exposed through
 * getAnima and setAnima rather than under its field name.
 */
package com.telvidor.bean;

import android.widget.TextView;

import java.io.Serializable;

public class DingState implements Serializable {
    public int comment_id;
    /**
     * Public and false at creation; setDing and direct writes both change it.
     */
    public boolean isDing = false;
    public TextView tv_ding_anima;

    public void setDing(boolean isDing) {
        this.isDing = isDing;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public boolean isDing() {
        return isDing;
    }
    public TextView getAnima() {
        return tv_ding_anima;
    }
    public void setAnima(TextView tv_ding_anima) {
        this.tv_ding_anima = tv_ding_anima;
    }
}
