/*
 * Holds three nested string lists in which each outer element is an inner list, so
 * getTags().get(0).get(1) reads the second string of the first tag row. Any field left unset is
 * null.
 */
package com.telvidor.bean;

import java.util.List;

public class CommodityEditParamsInfo {

    private List<List<String>> tags;
    private List<List<String>> status;
    private List<List<String>> categorys;

    public List<List<String>> getTags() {
        return tags;
    }

    public void setTags(List<List<String>> tags) {
        this.tags = tags;
    }

    public List<List<String>> getStatus() {
        return status;
    }

    public void setStatus(List<List<String>> status) {
        this.status = status;
    }

    public List<List<String>> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<List<String>> categorys) {
        this.categorys = categorys;
    }
}
