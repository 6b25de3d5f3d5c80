/*
 * Exercises the article detail web screen. It fetches artil_dital for the id extra, shows
 * comments_count and collects the article with direct=1. Comments are posted from a pop-up whose
 * commit button is disabled while the text is empty. With flag=review it shows a bar button that
 * starts the edit screen with the review extras. A failed detail request finishes the screen, and
 * an app link with an empty query value is still routed to the mall screen. article must be called
 * before opening, since the screen asks for details as it starts.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** NR-02: reading an article (collect, comment) and NR-03: its comment list. */
public class NewNewsDetailsWebActivityTest extends AppTestCase {

    /**
     * Sets the detail reply for the given id with comments_count 3 and collectd false; both
     * article_url and content point at the backend path a/ plus the id.
     */
    private void article(String id) throws Exception {
        reply("artil_dital", "{\"result\":true,\"data\":{\"title\":\"标题\",\"article_url\":\"" + backend.url()
                + "a/" + id + "\",\"comments_count\":3,\"collectd\":false,\"content\":\"" + backend.url() + "a/" + id + "\"}}");
    }

    // NR-02
    @Test
    public void readerCollectsAndCommentsAndCountsTheComment() throws Exception {
        article("9");
        reply("new_collect", "{\"result\":\"true\",\"msg\":\"收藏成功\"}");
        reply("article/comment", "{\"result\":true,\"msg\":\"评论已提交\"}");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");

        NewNewsDetailsWebActivity a = open(NewNewsDetailsWebActivity.class,
                new Intent(app, NewNewsDetailsWebActivity.class).putExtra("id", "9"));
        // The id extra "9" comes back as article_id in the request.
        assertEquals("9", new JSONObject(request("artil_dital").body).getString("article_id"));
        TextView count = a.findViewById(R.id.tv_comment_number);
        assertEquals("3", count.getText().toString());
        // Outside review mode, both the edit bar button and the pay button are hidden.
        assertFalse(a.findViewById(R.id.bar_complite).isShown());
        assertFalse(a.findViewById(R.id.bt_pay).isShown());

        a.findViewById(R.id.ibCollect).performClick();
        JSONObject collect = new JSONObject(request("new_collect").body);
        // collectd was false, so the tap collects, and this is sent as direct "1".
        assertEquals("1", collect.getString("direct"));
        assertEquals("收藏成功", toastText());

        a.findViewById(R.id.et_comment).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        View commit = pop.getContentView().findViewById(R.id.bt_commit_comment);
        ((EditText) pop.getContentView().findViewById(R.id.et_comment_content)).setText("");
        // With an empty editor the commit button is disabled, so an empty comment cannot be sent.
        assertFalse(commit.isEnabled());
        ((EditText) pop.getContentView().findViewById(R.id.et_comment_content)).setText("说得好");
        commit.performClick();
        String body = request("article/comment").body;
        assertTrue(body, body.contains("说得好") && body.contains("55"));
        // The count moves from the stubbed 3 to 4 once the post succeeds.
        until(() -> "4".equals(count.getText().toString()));
        assertEquals("评论已提交", toastText());
    }

    // NR-02: review mode shows the edit button, which hands the review extras on
    @Test
    public void reviewModeOpensTheEditScreenWithTheReviewExtras() throws Exception {
        article("9");
        NewNewsDetailsWebActivity a = open(NewNewsDetailsWebActivity.class,
                new Intent(app, NewNewsDetailsWebActivity.class).putExtra("id", "9").putExtra("flag", "review")
                        .putExtra("ad_id", "31").putExtra("ad_title", "标题"));
        // Waits for the detail request so the review bar is set up before it is checked.
        request("artil_dital");
        assertTrue(a.findViewById(R.id.bar_complite).isShown());
        a.findViewById(R.id.bar_complite).performClick();
        Intent next = awaitStarted(a);
        assertEquals(AuditeEditNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("ad_id"));
    }

    // NR-02: a network error closes the screen, which then goes away without a crash
    @Test
    public void failedDetailRequestClosesTheScreen() throws Exception {
        // Built through a controller so the test can finish the lifecycle after the screen closes
        // itself; no reply is set, so the detail request fails.
        org.robolectric.android.controller.ActivityController<NewNewsDetailsWebActivity> c = org.robolectric.Robolectric
                .buildActivity(NewNewsDetailsWebActivity.class, new Intent(app, NewNewsDetailsWebActivity.class).putExtra("id", "9")).setup();
        request("artil_dital");
        assertTrue(c.get().isFinishing());
        // Running the rest of the lifecycle after the screen has finished must not throw.
        c.pause().stop().destroy();
    }

    // NR-02: an app link with an empty parameter value still opens its screen
    @Test
    public void anAppLinkWithAnEmptyParameterOpensTheMall() throws Exception {
        article("9");
        NewNewsDetailsWebActivity a = open(NewNewsDetailsWebActivity.class,
                new Intent(app, NewNewsDetailsWebActivity.class).putExtra("id", "9"));
        request("artil_dital");
        android.webkit.WebView web = a.findViewById(R.id.wv_news_details);
        // The client must claim the evvenia link even though its from parameter is empty;
        // returning true keeps the WebView from loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "evvenia://mall?from="));
        assertEquals(com.telvidor.aitao.OnlineMallActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }
}
