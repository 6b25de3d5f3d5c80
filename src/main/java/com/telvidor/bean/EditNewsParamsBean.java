/*
 * Holds five nested lists of Strings, each set and returned by reference with no copying or shape
 * check.
 */
package com.telvidor.bean;

import java.util.List;

public class EditNewsParamsBean {
    /**
     * Each field is a list of inner lists, and nothing fixes how long an inner list is. Callers
     * must check sizes before indexing, and every field is null until set.
     */
    private List<List<String>> ads;
    private List<List<String>> previews;
    private List<List<String>> tags;
    private List<List<String>> publics;
    private List<List<String>> status;


    public List<List<String>> getStatus() {
        return status;
    }

    public void setStatus(List<List<String>> status) {
        this.status = status;
    }

    public List<List<String>> getAds() {
        return ads;
    }

    public void setAds(List<List<String>> ads) {
        this.ads = ads;
    }

    public List<List<String>> getTags() {
        return tags;
    }

    public void setTags(List<List<String>> tags) {
        this.tags = tags;
    }

    public List<List<String>> getPreviews() {
        return previews;
    }

    public void setPreviews(List<List<String>> previews) {
        this.previews = previews;
    }

    public List<List<String>> getPublics() {
        return publics;
    }

    public void setPublics(List<List<String>> publics) {
        this.publics = publics;
    }
}
