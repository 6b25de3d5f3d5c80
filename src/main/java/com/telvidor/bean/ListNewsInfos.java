/*
 * Groups an integer article order, an array of type strings and a user id string.
 */
package com.telvidor.bean;

public class ListNewsInfos {

    private int article_order;
    private String[] types;
    private String user_id;

    public int getArticle_order() {
        return article_order;
    }

    public void setArticle_order(int article_order) {
        this.article_order = article_order;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
