/*
 * Checks the comment screen for one article. Opened with id 9, it loads get_newcommentlist and
 * sends an up-vote that carries the row's comment id and the uid. It then posts a new comment from
 * a pop-up editor and reloads the list. Pressing back returns result code 100 with the number of
 * comments shown in commentNum.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** NR-03: an article's comments: list, up-vote, post, count handed back. */
public class NewCommentActivityTest extends AppTestCase {

    // NR-03
    @Test
    public void upVotesAndPostsAndReturnsTheCount() throws Exception {
        // Two comments with ids 4 and 5; the first row's up-vote must carry comment_id 4.
        reply("get_newcommentlist", "{\"result\":\"true\",\"data\":[{\"id\":4,\"username\":\"小王\",\"user_head_photo\":\"http://h\",\"time\":\"2024-05-01 10:00:00\",\"current_time\":\"2024-05-01 12:00:00\","
                + "\"up_count\":2,\"comment_content\":\"第一条\"},{\"id\":5,\"username\":\"小李\",\"user_head_photo\":\"http://h\",\"time\":\"2024-05-01 10:00:00\",\"current_time\":\"2024-05-01 12:00:00\","
                + "\"up_count\":0,\"comment_content\":\"第二条\"}]}");
        reply("article_up_comment", "{\"result\":\"true\"}");
        reply("article/comment", "{\"result\":true,\"msg\":\"评论已提交\"}");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");

        NewCommentActivity a = open(NewCommentActivity.class, new Intent(app, NewCommentActivity.class).putExtra("id", "9"));
        assertEquals("9", new JSONObject(request("get_newcommentlist").body).getString("article_id"));
        until(() -> shows(a.getWindow().getDecorView(), "第一条"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_comment)).getRefreshableView();
        // The up-vote button sits inside each row, and row 0 is the comment with id 4.
        list.getChildAt(0).findViewById(R.id.iv_ding_comment).performClick();
        JSONObject up = new JSONObject(request("article_up_comment").body);
        assertEquals("4", up.getString("comment_id"));
        assertEquals("55", up.getString("user_id"));
        until(() -> "顶成功".equals(toastText()));

        // Focusing the comment field opens a PopupWindow that holds the real editor, and the
        // shadow's latest popup is that window.
        a.findViewById(R.id.et_comment).requestFocus();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        View commit = pop.getContentView().findViewById(R.id.bt_commit_comment);
        ((EditText) pop.getContentView().findViewById(R.id.et_comment_content)).setText("三");
        commit.performClick();
        String body = request("article/comment").body;
        assertTrue(body, body.contains("9") && body.contains("55"));
        // A successful post leads to a second list load, seen as a second get_newcommentlist
        // request.
        until(() -> backend.requests("get_newcommentlist").size() == 2);
        // Pending work is run out before back is pressed, so the result reflects the list after
        // the reload.
        settle();

        a.onBackPressed();
        // The reload still returns the same two stubbed comments, so commentNum is 2, handed back
        // with result code 100.
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("commentNum", 0));
    }
}
