// Stand-in for the Umeng share SDK's UMWXHandler: the WeChat (or, with setToCircle, Moments)
// platform. WeChat is never installed here, so registering it adds nothing that could share.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        // Nothing to register: there is no WeChat client to share through.
    }
}
