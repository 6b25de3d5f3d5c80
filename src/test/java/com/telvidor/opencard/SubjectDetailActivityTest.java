/*
 * Tests the vote event page, seeded through the VoteManager singleton, with a page path in the
 * intent that the WebView loads after Constants.url. The status extra decides the corner button:
 * stage 1 leads to upload or, once signed, to the own entry; stage 2 disables it, stage 4 hides it
 * and stage 3 closes the page. Sending a comment needs login and text; the comment is posted, the
 * event is fetched again through vote_banner, and the header count follows the new comment list.
 * The comment screen reached by a left fling shares that data, so a comment sent there appears on
 * top and raises the event page's count.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.BannerInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.common.VoteManager;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-12: the vote event page, its comment box and the event's comment screen. */
public class SubjectDetailActivityTest extends AppTestCase {

    /**
     * Builds one comment as JSON, with the id also naming the user (1 gives u1); the text is
     * inserted without escaping, so it must not contain quotes.
     */
    private static String comment(int id, String text) {
        return "{\"comment_content\":\"" + text + "\",\"id\":" + id + ",\"time\":\"2024-05-01 10:00:00\",\"up_count\":0,"
                + "\"username\":\"u" + id + "\",\"current_time\":\"2024-05-01 10:00:00\"}";
    }

    /**
     * Wraps the comments into a vote_event reply for event 3; the header shows the count followed
     * by 评论, so two comments show 2评论.
     */
    private static String event(String... comments) {
        return "{\"result\":\"true\",\"vote_event\":{\"id\":\"3\",\"title\":\"摄影大赛\",\"status\":1,\"share_title\":\"来投票\","
                + "\"share_url\":\"vote/share\",\"share_icon\":\"i.png\",\"comments\":[" + String.join(",", comments) + "]}}";
    }

    /**
     * Each open stores uid 7 and the login and signed flags, then seeds the singleton with a
     * two-comment event; the static Constants fields are set here before the screen reads them.
     */
    private SubjectDetailActivity openEvent(int status, boolean login, String signed) {
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", login);
        SharedPreferencesUtils.saveStringData(app, "is_sign_vote", signed);
        VoteManager.getInstance().setVoteData(JSON.parseObject(event(comment(1, "a"), comment(2, "b")), BannerInfo.class));
        Constants.inrtoduce = Constants.url + "vote/intro/";
        Constants.share_icon_url = Constants.url + "i.png";
        return open(SubjectDetailActivity.class, new Intent(app, SubjectDetailActivity.class)
                .putExtra("status", status).putExtra("url", "vote/page/3"));
    }

    /**
     * Works for both the event page and the comment screen, since both have et_comment and
     * tv_send_comment.
     */
    private static void send(android.app.Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_comment)).setText(text);
        a.findViewById(R.id.tv_send_comment).performClick();
    }

    // SZ-12
    @Test
    public void eventPageShowsTheEventTakesACommentAndLeadsToSignUp() throws Exception {
        reply("vote_event_comment", "{\"result\":\"true\"}");
        // The refetched event has three comments, so after sending, the count goes from 2 to 3.
        reply("vote_banner", event(comment(1, "a"), comment(2, "b"), comment(3, "赞")));
        SubjectDetailActivity page = openEvent(1, true, "false");
        View root = page.getWindow().getDecorView();
        // The relative url extra is loaded with Constants.url in front.
        assertEquals(Constants.url + "vote/page/3", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(shows(root, "摄影大赛") && shows(root, "2评论"));

        send(page, "赞");
        assertTrue(request("vote_event_comment").body.contains("赞"));
        request("vote_banner");
        until(() -> shows(root, "3评论"));
        assertEquals("评论成功!", toastText());
        // The comment box is emptied after a successful send.
        assertEquals("", ((EditText) page.findViewById(R.id.et_comment)).getText().toString());

        // Status 1, logged in and not signed: the corner button opens the upload screen.
        page.findViewById(R.id.iv_vote_infos).performClick();
        assertEquals(UploadImgActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The event's comment screen: the list, a new comment on top, the event page's counter up.
        reply("vote/comment_vote_event", "{\"result\":\"true\",\"data\":{\"comment_content\":\"好\",\"comment_id\":9,"
                + "\"time\":\"2024-05-02 09:00:00\",\"up_count\":0,\"username\":\"me\",\"current_time\":\"2024-05-02 09:00:00\"}}");
        VoteActCommentActivity comments = open(VoteActCommentActivity.class, new Intent(app, VoteActCommentActivity.class).putExtra("tag", "vot_act"));
        // The comment screen requests vote_banner a second time, and the three-comment reply fills
        // its list.
        until(() -> backend.requests("vote_banner").size() == 2);
        settle();
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.lv_comment)).getRefreshableView();
        // Three rows, one per comment in the second vote_banner reply.
        assertEquals(3, list.getAdapter().getCount());
        send(comments, "好");
        assertTrue(request("vote/comment_vote_event").body.contains("好"));
        // The list grows to four with the new comment, and after populateItems that comment is the
        // top row.
        until(() -> list.getAdapter().getCount() == 4);
        shadowOf(list).populateItems();
        assertTrue(shows(list.getChildAt(0), "好"));
        // The event page's count also shows 4, so both screens read the same comment data.
        assertTrue(shows(root, "4评论"));
    }

    @Test
    public void cornerButtonFollowsTheStageAndCommentsNeedTextAndLogin() throws Exception {
        SubjectDetailActivity page = openEvent(1, false, "false");
        // Not logged in: sending starts the login screen instead of posting.
        send(page, "x");
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        // Once logged in, empty text is refused with a toast.
        send(page, "");
        assertEquals("评论内容不能为空", toastText());

        // A left fling opens the event's comment screen.
        long t = SystemClock.uptimeMillis();
        // Drags from x 600 to x 100 at y 400 within 50 ms, which is a leftward fling.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 400, 0));
        Intent next;
        // Intents started earlier are skipped until one whose class name contains Comment; if none
        // is found, next becomes null and the assertion below throws.
        do {
            next = shadowOf(page).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().contains("Comment"));
        assertEquals(VoteActCommentActivity.class.getName(), next.getComponent().getClassName());

        // With is_sign_vote true, the corner button opens the user's own entry.
        SubjectDetailActivity signed = openEvent(1, true, "true");
        signed.findViewById(R.id.iv_vote_infos).performClick();
        assertEquals(MyVoteEntryActivity.class.getName(), shadowOf(signed).getNextStartedActivity().getComponent().getClassName());
        // Status 2 disables the corner button, status 4 hides it, and status 3 makes it finish the
        // page.
        assertFalse(openEvent(2, true, "false").findViewById(R.id.iv_vote_infos).isEnabled());
        assertEquals(View.GONE, openEvent(4, true, "false").findViewById(R.id.iv_vote_infos).getVisibility());
        SubjectDetailActivity voting = openEvent(3, true, "false");
        voting.findViewById(R.id.iv_vote_infos).performClick();
        assertTrue(voting.isFinishing());
    }

    // SZ-12: a page opened without an address takes a touch
    @Test
    public void aPageWithoutAnAddressTakesATouch() throws Exception {
        // Opened with no extras at all; a tap on the corner button still starts a screen.
        SubjectDetailActivity page = open(SubjectDetailActivity.class);
        tap(page.findViewById(R.id.iv_vote_infos));
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }
}
