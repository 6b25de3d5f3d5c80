/*
 * Opens DynamicDetailActivity for post 31 with a canned post answer and a signed-in or signed-out
 * user, then works the comment sheet, a BottomDialogFr found under the fragment tag "DF". Request
 * bodies are read with FragMentPageAiTaoNewTest.field, which handles both form-encoded and JSON
 * bodies. A successful comment shows as a second load of the post and the sheet gone. A false
 * result shows as a toast, with the sheet still visible and no reload. When signed out, send
 * starts UserLoginActivity and no comment request goes out.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvidor.opencard.DynamicDetailActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-13: the comment sheet of a tribe post. */
public class BottomDialogFrTest extends AppTestCase {

    /**
     * Post 31 by user 40 with no comments; result is a JSON boolean here, not a string.
     */
    static final String POST = "{\"result\":true,\"data\":{\"id\":31,\"user_id\":\"40\",\"user_name\":\"小王\",\"time\":\"1小时前\","
            + "\"content\":\"马德里今天下雪了\",\"dynamic_type\":\"images\",\"images\":[\"a.jpg\"],\"up_count\":4,"
            + "\"comment_count\":0,\"up\":false,\"collectd\":false,\"comments\":[]}}";

    /**
     * Writes uid and isLogin before opening, so the screen starts in the chosen sign-in state. It
     * then waits for the first post request, so later counts of tribal/dynamic/id/31 start at one.
     */
    private DynamicDetailActivity openPost(boolean signedIn) throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", signedIn ? "77" : "");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", signedIn);
        reply("tribal/dynamic/id/31", POST);
        DynamicDetailActivity a = open(DynamicDetailActivity.class,
                new Intent(app, DynamicDetailActivity.class).putExtra("id", "31").putExtra("userId", "40"));
        request("tribal/dynamic/id/31");
        return a;
    }

    private BottomDialogFr sheet(DynamicDetailActivity a) {
        // Returns null once the sheet has been dismissed, which the success test waits for.
        return (BottomDialogFr) a.getSupportFragmentManager().findFragmentByTag("DF");
    }

    // FR-13: a comment goes out for the post and the post reloads; send is off for empty text.
    @Test
    public void commentIsSentAndThePostReloads() throws Exception {
        reply("tribal_comment", "{\"result\":true}");
        DynamicDetailActivity a = openPost(true);
        // Tapping the comment field on the post opens the sheet; settle lets the fragment
        // transaction run before the sheet's view is read.
        a.findViewById(R.id.et_comment).performClick();
        settle();
        View root = sheet(a).getView();
        EditText text = root.findViewById(R.id.et_comment_content);
        View send = root.findViewById(R.id.bt_commit_comment);
        // Typing and then clearing checks that send follows the current text, not whether any text
        // was ever typed.
        text.setText("x");
        text.setText("");
        assertFalse(send.isEnabled());
        text.setText("真美");
        assertTrue(send.isEnabled());
        send.performClick();
        String body = request("tribal_comment").body;
        assertEquals("真美", FragMentPageAiTaoNewTest.field(body, "comment_content"));
        assertEquals("31", FragMentPageAiTaoNewTest.field(body, "dynamic_id"));
        assertEquals("77", FragMentPageAiTaoNewTest.field(body, "user_id"));
        // Two loads of the post mean it reloaded after the comment; both conditions are polled
        // together because the reload and the dismissal may land in either order.
        until(() -> backend.requests("tribal/dynamic/id/31").size() == 2 && sheet(a) == null);
    }

    // FR-13: a reply names the comment and both users; a refused reply says 评论失败 and keeps the sheet.
    @Test
    public void refusedReplySaysSo() throws Exception {
        reply("tribal_reply", "{\"result\":false}");
        DynamicDetailActivity a = openPost(true);
        // Opens a reply to comment 9 of user 40 straight through the activity, without tapping a
        // comment row.
        a.replyClick(true, "40", "9");
        settle();
        ((EditText) sheet(a).getView().findViewById(R.id.et_comment_content)).setText("同意");
        sheet(a).getView().findViewById(R.id.bt_commit_comment).performClick();
        String body = request("tribal_reply").body;
        assertEquals("9", FragMentPageAiTaoNewTest.field(body, "comment_id"));
        assertEquals("77", FragMentPageAiTaoNewTest.field(body, "from_user_id"));
        assertEquals("40", FragMentPageAiTaoNewTest.field(body, "to_user_id"));
        assertEquals("同意", FragMentPageAiTaoNewTest.field(body, "reply_content"));
        until(() -> "评论失败".equals(toastText()));
        // The sheet must stay open so the typed reply is not lost.
        assertTrue(sheet(a) != null && sheet(a).isVisible());
    }

    // FR-13: a refused comment says 评论失败, keeps the sheet and does not reload the post.
    @Test
    public void refusedCommentSaysSo() throws Exception {
        reply("tribal_comment", "{\"result\":false}");
        DynamicDetailActivity a = openPost(true);
        a.findViewById(R.id.et_comment).performClick();
        settle();
        ((EditText) sheet(a).getView().findViewById(R.id.et_comment_content)).setText("真美");
        sheet(a).getView().findViewById(R.id.bt_commit_comment).performClick();
        request("tribal_comment");
        until(() -> "评论失败".equals(toastText()));
        assertTrue(sheet(a) != null && sheet(a).isVisible());
        // Still only the first load: a refused comment must not reload the post.
        assertEquals(1, backend.requests("tribal/dynamic/id/31").size());
    }

    // FR-13: signed out, send asks to sign in and sends nothing.
    @Test
    public void signedOutSendAsksToSignIn() throws Exception {
        DynamicDetailActivity a = openPost(false);
        a.findViewById(R.id.et_comment).performClick();
        settle();
        ((EditText) sheet(a).getView().findViewById(R.id.et_comment_content)).setText("你好");
        sheet(a).getView().findViewById(R.id.bt_commit_comment).performClick();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // Checked after the login screen has started, so no comment request went out before it.
        assertTrue(backend.requests("tribal_comment").isEmpty());
    }
}
