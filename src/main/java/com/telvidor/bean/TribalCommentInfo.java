package com.telvidor.bean;

/**
 * The reply to a tribal comment; result is false when the server refused the comment.
 */
public class TribalCommentInfo {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
