/*
 * Opens the share screen with a title, a summary, an image and a link, taps the WeChat and Moments
 * buttons, and checks that nothing follows: no activity starts, the screen stays open and the
 * backend receives no request.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import testsupport.AppTestCase;

public class ShareSocialActivityTest extends AppTestCase {

    // SZ-07
    @Test
    public void shareButtonsShowAndDoNothing() throws Exception {
        ShareSocialActivity share = open(ShareSocialActivity.class, new Intent(app, ShareSocialActivity.class)
                .putExtra("newsTitle", "标题").putExtra("previewContent", "摘要")
                .putExtra("previewImage", "http://i/1.png").putExtra("share_url", "http://s/1"));
        assertTrue(share.findViewById(R.id.btn_share_wechat).isShown());
        share.findViewById(R.id.btn_share_wechat).performClick();
        share.findViewById(R.id.btn_share_wechatmoments).performClick();
        // Lets queued work run, so a late start or request would show up in the checks below.
        settle();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertFalse(share.isFinishing());
        assertTrue(backend.requests().isEmpty());
    }
}
