/*
 * Drives VoteSubjectListActivity with one vote entry placed in the VoteManager singleton. It taps
 * a row's share button, picks a WeChat target in the popup, then fakes WeChat's answer with a
 * broadcast. Each round waits until the new_share_count requests reach the round number and then
 * settles, so an extra request left by an earlier round would show up as a count that is too high.
 * The singleton's data and view holder are set before the activity opens.
 */
package com.telvidor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.BannerInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.VoteSubjectListActivity;
import com.telvidor.tool.Constants;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testsupport.AppTestCase;

/** FR-20: the vote list's share popup, counted when WeChat reports the share. */
public class ShareManagerTest extends AppTestCase {

    /**
     * Returns the share icon of the first laid-out row that has one; rows without it are skipped,
     * and the test fails if none is found.
     */
    private static View shareButton(VoteSubjectListActivity a) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_votesubject)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.iv_share);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no entry shown");
    }

    // FR-20: each WeChat reply counts its share once, however many shares came before it. The popup is
    // sized for a phone's screen (half its height less 200 px), so the test has one.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachWeChatReplyCountsOneShare() throws Exception {
        reply("new_share_count", "{\"result\":\"true\"}");
        VoteManager.getInstance().setVoteData(JSON.parseObject("{\"result\":\"true\",\"votes\":[{\"id\":8,\"type\":\"1\","
                + "\"description\":\"8号选手\",\"photo\":\"p.jpg\",\"voted_count\":4,\"up_count\":2,\"down_count\":1,"
                + "\"player_number\":\"8\",\"player_username\":\"小明\",\"share_url\":\"s/8\",\"comments\":[]}]}", BannerInfo.class));
        // Resets the holder kept in the singleton, so a value left from another test is not used.
        VoteManager.getInstance().setVh(null);
        Constants.inrtoduce_banner = Constants.url + "intro.png";
        VoteSubjectListActivity a = open(VoteSubjectListActivity.class, new Intent(app, VoteSubjectListActivity.class)
                .putExtra("status", 3).putExtra("url", "vote/").putExtra("banner_url", "b.png"));
        until(() -> shows(a.getWindow().getDecorView(), "8号选手"));

        for (int share = 1; share <= 2; share++) {
            tap(shareButton(a));
            // The most recent popup the app showed, which is the share popup the tap just opened.
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            tap(popup.getContentView().findViewById(share == 1 ? R.id.btn_share_wechat : R.id.btn_share_wechatmoments));
            assertFalse(popup.isShowing());
            // Fakes WeChat's success report as a broadcast with msg "1".
            a.sendBroadcast(new Intent("com.telvidor.com.fenxiang").putExtra("msg", "1"));
            int expected = share;
            until(() -> backend.requests("new_share_count").size() >= expected);
            // settle lets late handlers run, so the exact count below also catches a duplicate
            // request: round 2 must see 2, not 3.
            settle();
            assertEquals(share, backend.requests("new_share_count").size());
        }
    }
}
