/*
 * Drives the news list and its article reader end to end against canned backend replies. The list
 * opened with yuan=1 fetches page 0, and tapping a row starts the reader with the row's numeric id
 * as article_id. On open the reader reports the click to clicked. Once its WebView starts the
 * page, it shows the comment count, and it posts comments as JSON with the logged-in uid. A second
 * test checks that a failed list load leaves no progress dialog showing and no pull refresh
 * running.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** NR-01: the 友闻 list and its article reader. */
public class NewActivityTest extends AppTestCase {

    // NR-01
    @Test
    public void listOpensTheReaderWhichCountsTheClickAndPostsAComment() throws Exception {
        // The content field is a backend URL; the reader later gets it in its WebView client
        // callback.
        reply("article/origin_newslist/page/0", "{\"result\":true,\"data\":[{\"id\":7,\"title\":\"马德里新闻\","
                + "\"previewContent\":\"摘要\",\"content\":\"" + backend.url() + "page/7\"}]}");
        reply("get_newcommentlist", "{\"result\":\"true\",\"data\":[{\"comment_content\":\"旧\"}]}");
        reply("article_comment", "{\"result\":\"true\",\"data\":{\"comment_content\":\"好文\"}}");
        // The login flag and uid are stored before opening, because the posted comment must carry
        // user_id 55.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");

        NewActivity list = open(NewActivity.class, new Intent(app, NewActivity.class).putExtra("yuan", "1"));
        until(() -> shows(list.getWindow().getDecorView(), "马德里新闻"));
        ListView rows = findList(list);
        rows.getChildAt(0).performClick();
        Intent next = awaitStarted(list);
        assertEquals(NewDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as an int extra; 0 is only the assert's default and would mean the extra
        // was missing.
        assertEquals(7, next.getIntExtra("article_id", 0));

        NewDetailActivity reader = open(NewDetailActivity.class, next);
        // The click is reported as soon as the reader opens, with the id sent back as the string
        // "7".
        assertEquals("{\"article_id\":\"7\"}", request("clicked").body);
        WebView web = reader.findViewById(R.id.new_webview);
        // Robolectric does not load pages, so onPageStarted is called by hand; the count for the
        // one stubbed comment shows only after this.
        shadowOf(web).getWebViewClient().onPageStarted(web, backend.url() + "page/7", null);
        until(() -> shows(reader.getWindow().getDecorView(), "1评论"));

        EditText box = reader.findViewById(R.id.et_comment);
        // An empty box is refused with a toast.
        reader.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("评论内容不能为空", toastText());
        box.setText("好文");
        reader.findViewById(R.id.tv_send_comment).performClick();
        JSONObject sent = new JSONObject(request("article_comment").body);
        assertEquals("好文", sent.getString("comment_content"));
        assertEquals("7", sent.getString("article_id"));
        assertEquals("55", sent.getString("user_id"));
        // The label moves from 1评论 to 2评论 once the post succeeds.
        until(() -> shows(reader.getWindow().getDecorView(), "2评论"));
        assertEquals("评论成功", toastText());
    }

    // NR-01: a failed load closes its progress dialog and ends the pull
    @Test
    public void aFailedLoadClosesTheProgressDialog() throws Exception {
        NewActivity list = open(NewActivity.class, new Intent(app, NewActivity.class).putExtra("yuan", "1"));
        // No reply is set, so this list request fails, and the asserts check the cleanup after
        // that failure.
        request("article/origin_newslist/page/0");
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((com.telvidor.customview.PullToRefreshListView) list.findViewById(R.id.new_listview)).isPullRefreshing());
    }

    /**
     * Returns the rows list whether the layout holds a plain ListView or the pull-to-refresh
     * wrapper, whose inner list comes from getRefreshableView.
     */
    private static ListView findList(NewActivity a) {
        android.view.View root = a.findViewById(R.id.new_listview);
        return root instanceof ListView ? (ListView) root
                : ((com.telvidor.customview.PullToRefreshListView) root).getRefreshableView();
    }
}
