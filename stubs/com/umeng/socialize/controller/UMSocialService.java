// Stand-in for the Umeng share SDK's UMSocialService. No WeChat client is installed here, so every
// postShare ends at once with onComplete and the status UMSocialService.ST_NOT_INSTALLED, never 200.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** Status of a share whose platform app is not installed. */
    public static final int ST_NOT_INSTALLED = 40000;

    private final SocializeEntity entity;
    private BaseShareContent shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public void setShareMedia(BaseShareContent media) {
        shareMedia = media;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            // shareMedia (set by setShareMedia) would go to the platform app, which is missing.
            listener.onComplete(platform, ST_NOT_INSTALLED, entity);
        }
    }
}
