/*
 * Pairs a boolean result flag with a list of NewsTypeInfo; data is public, so it can be read or
 * replaced without the accessors.
 */
package com.telvidor.bean;

import java.util.List;

public class ArticleTypeInfo {

    private boolean result;
    public List<NewsTypeInfo> data;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<NewsTypeInfo> getData() {
        return data;
    }

    public void setData(List<NewsTypeInfo> data) {
        this.data = data;
    }
}
