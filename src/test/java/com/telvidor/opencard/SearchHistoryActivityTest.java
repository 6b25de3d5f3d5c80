/*
 * Tests the news search screen. The first test loads hot keywords and searches a term. It checks
 * that the search body carries the term and the stored CountryId and that the term is added to the
 * search history. It then opens an article result and a video result, checks the extras each
 * detail screen gets, and checks that the opened article enters read history. The second test
 * checks the toast for failed hot words, that an empty term sends nothing, and that an empty
 * result keeps the normal layout shown and hides the result list.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

public class SearchHistoryActivityTest extends AppTestCase {

    /**
     * Article result: its content and content_share links are expected as the url and share_url
     * extras of the detail screen.
     */
    private static final String NEWS = "{\"id\":\"12\",\"title\":\"签证新规\",\"type\":\"三图\",\"tag\":\"普通\",\"source\":\"欧洲\","
            + "\"read_count\":\"5\",\"content\":\"http://n/12\",\"content_share\":\"http://s/12\",\"share_icon\":\"i.png\","
            + "\"previewContent\":\"摘要\",\"previewImages\":[],\"comments\":[]}";
    /**
     * Video result: its first preview image is expected as mediaUrl, and its two empty comment
     * objects give a commentsNum of 2.
     */
    private static final String VIDEO = "{\"id\":\"13\",\"title\":\"签证视频\",\"type\":\"视频\",\"tag\":\"普通\",\"source\":\"欧洲\","
            + "\"read_count\":\"7\",\"content\":\"http://n/13\",\"previewImages\":[\"http://v/13.mp4\"],\"comments\":[{},{}]}";

    // SZ-02
    @Test
    public void searchKeepsTheTermAndOpensTheTappedResult() throws Exception {
        // CountryId is saved with the no-clear helper and is expected back as the search body's
        // country field.
        SharedPreferencesUtils.saveNoClearStringData(app, "CountryId", "3");
        reply("article/search_hot_keys", "{\"result\":true,\"data\":[\"足球\",\"签证\"]}");
        reply("article/search_v2", "{\"result\":true,\"data\":[" + NEWS + "," + VIDEO + "]}");
        SearchHistoryActivity search = open(SearchHistoryActivity.class);
        request("article/search_hot_keys");
        assertTrue(shows(search.findViewById(R.id.hf_hot_search), "足球"));

        AutoCompleteTextView box = search.findViewById(R.id.et_search);
        box.setText("签证");
        // Calling onEditorAction with IME_ACTION_SEARCH triggers the same path as the keyboard's
        // search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JSONObject body = new JSONObject(request("article/search_v2").body);
        assertEquals("签证", body.getString("key_word"));
        assertEquals("3", body.getString("country"));
        assertTrue(DataBaseManager.getInstance().getAllSearchHistory().contains("签证"));

        ListView results = search.findViewById(R.id.lv_search);
        // populateItems creates the row views from the adapter, which the text check and the item
        // clicks below rely on.
        shadowOf(results).populateItems();
        assertTrue(shows(results, "签证新规"));
        shadowOf(results).performItemClick(0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NewNewsDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("id"));
        assertEquals("http://n/12", detail.getStringExtra("url"));
        assertEquals("http://s/12", detail.getStringExtra("share_url"));
        shadowOf(results).performItemClick(1);
        Intent video = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoNewsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://v/13.mp4", video.getStringExtra("mediaUrl"));
        assertEquals(2, video.getIntExtra("commentsNum", 0));
        // Ids are compared as strings; only the opened article is required to appear in read
        // history.
        assertTrue(DataBaseManager.getInstance().getReadHistory().stream().anyMatch(n -> "12".equals(n.getId())));

        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void emptyTermEmptyResultAndHotWordErrorAreToldToTheUser() throws Exception {
        SearchHistoryActivity search = open(SearchHistoryActivity.class);
        request("article/search_hot_keys");
        // No hot-key reply is registered, so the screen is expected to toast its request error
        // hint.
        assertEquals(search.getString(R.string.request_error_hint), toastText());

        AutoCompleteTextView box = search.findViewById(R.id.et_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toastText());
        assertTrue(backend.requests("article/search_v2").isEmpty());

        reply("article/search_v2", "{\"result\":true,\"data\":[]}");
        // A single space gets past the empty check that stopped the empty field above, so a
        // request is sent, and the empty data array leads to the no-result toast.
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        request("article/search_v2");
        assertEquals("对不起，无结果", toastText());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_normal).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_search).getVisibility());
    }
}
