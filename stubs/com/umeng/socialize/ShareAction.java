// Stand-in for the Umeng share SDK's ShareAction: a share from an Activity. The share board would
// offer the listed platforms; no WeChat client is installed here, so open() ends the share at once
// with onError (platform not installed) for the first listed platform.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    private UMImage media;
    private String title;
    private String text;
    private String targetUrl;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        // The activity would host the share board.
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open(ShareBoardConfig config) {
        if (callback != null && displayList.length > 0) {
            callback.onError(displayList[0], new IllegalStateException(
                    displayList[0] + " is not installed: \"" + title + "\" (" + targetUrl + ") was not shared"));
        }
    }
}
