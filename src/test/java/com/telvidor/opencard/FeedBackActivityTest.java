/*
 * Tests the feedback form. The back arrow closes an untouched screen. A filled form posts content,
 * contact, reason and user id to others/feedback_v2. Empty fields are refused before any request
 * is made. A successful post toasts and then shows a dialog whose finish button closes the screen.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class FeedBackActivityTest extends AppTestCase {

    // FM-05: the title bar's back arrow closes the screen before any field has had focus.
    @Test
    public void theBackArrowClosesTheUntouchedScreen() throws Exception {
        FeedBackActivity a = open(FeedBackActivity.class);
        tap(a.findViewById(R.id.top_back));
        assertTrue(a.isFinishing());
    }

    // FM-05
    @Test
    public void feedbackIsPostedWithItsReasonAndThanked() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        reply("others/feedback_v2", "{\"result\":true}");
        FeedBackActivity a = open(FeedBackActivity.class);
        EditText comment = a.findViewById(R.id.feedback_comment);
        comment.setText("新闻加载太慢");
        ((EditText) a.findViewById(R.id.feedback_email)).setText("a@b.es");
        ((RadioButton) a.findViewById(R.id.rb3)).setChecked(true);
        tap(a.findViewById(R.id.tvCommit));

        JSONObject body = new JSONObject(request("others/feedback_v2").body);
        assertEquals("新闻加载太慢", body.getString("content"));
        assertEquals("a@b.es", body.getString("contact"));
        assertEquals(3, body.getInt("reason"));
        assertEquals("42", body.getString("user_id"));
        assertEquals("意见反馈成功", toastText());
        // The thank-you dialog only appears after the success toast. Its tv_finish button, not the
        // back arrow, is what finishes the screen here.
        Dialog hope = ShadowDialog.getLatestDialog();
        assertTrue(hope.isShowing());
        hope.findViewById(R.id.tv_finish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyCommentOrContactIsRefusedAndAFailedPostIsToasted() throws Exception {
        FeedBackActivity a = open(FeedBackActivity.class);
        // The comment is checked before the contact. The empty request list after the second tap
        // shows that neither refusal reached the backend.
        tap(a.findViewById(R.id.tvCommit));
        assertEquals("意见不可为空", toastText());
        ((EditText) a.findViewById(R.id.feedback_comment)).setText("好");
        tap(a.findViewById(R.id.tvCommit));
        assertEquals("请输入联系方式", toastText());
        assertTrue(backend.requests().isEmpty());

        ((EditText) a.findViewById(R.id.feedback_email)).setText("600");
        tap(a.findViewById(R.id.tvCommit));
        // With both fields filled the request is sent. With no reply queued, the screen falls back
        // to its network failure toast.
        request("others/feedback_v2");
        assertEquals("请求失败，请查看是否连接网络", toastText());
    }
}
