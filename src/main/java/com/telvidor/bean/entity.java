/*
 * Pairs a content string with a tag; the content is fixed by the constructor, while the tag can be
 * changed later with setTag.
 */
package com.telvidor.bean;

public class entity {

    private String content;
    private String tag;

    public entity(String content, String tag) {
        this.content = content;
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
