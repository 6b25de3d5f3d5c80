/*
 * Holds one help entry with a title, an integer id and content text. It can be built empty and
 * filled through setters, or built in one step with the three-argument constructor.
 */
package com.telvidor.bean;

public class HelpItem {

    private String title;
    private int id;
    private String content;

    /**
     * Leaves id at 0 and both strings null until the setters run.
     */
    public HelpItem() {
    }

    public HelpItem(String title, int id, String content) {
        this.title = title;
        this.id = id;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
