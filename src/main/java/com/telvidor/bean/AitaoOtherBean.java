package com.telvidor.bean;

import android.content.Context;

/**
 * One tile of the life-services grid: a title and a drawable resource id. The context the caller
 * passes is not kept.
 */
public class AitaoOtherBean {

    private String mTitle;
    private int mImage;

    public AitaoOtherBean(Context context, String mTitle, int mImage) {
        this.mTitle = mTitle;
        this.mImage = mImage;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getmImage() {
        return mImage;
    }
}
