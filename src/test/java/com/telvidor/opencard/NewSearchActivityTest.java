/*
 * Checks the search screen opened from the home tab. Hot keys appear on open, and a blank term is
 * refused with a toast. Each search sends key_word to article/search_v2, shows the results in the
 * result area and adds the term to the search history in the database. Two searches in a row each
 * produce their own request and history entry.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telvidor.db.DataBaseManager;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** NR-06: the search screen: hot terms, history, the news tab's results. */
public class NewSearchActivityTest extends AppTestCase {

    // NR-06
    @Test
    public void searchButtonSearchesTheTypedTermAndStoresIt() throws Exception {
        reply("article/search_hot_keys", "{\"result\":true,\"data\":[\"签证\",\"租房\"]}");
        reply("article/search_v2", "{\"result\":true,\"data\":[{\"id\":3,\"title\":\"马德里租房指南\",\"type\":\"单小图\","
                + "\"read_count\":\"5\",\"previewImages\":[\"http://i\"],\"comments\":[]}]}");
        NewSearchActivity a = open(NewSearchActivity.class, new Intent(app, NewSearchActivity.class).putExtra("from", "HomeFragment"));
        until(() -> shows(a.getWindow().getDecorView(), "租房"));
        EditText box = a.findViewById(R.id.et_search);

        // Two spaces count as an empty term.
        box.setText("  ");
        // The keyboard's search action goes through the same empty check as the search button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toastText());

        box.setText("马德里");
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("马德里", new JSONObject(request("article/search_v2").body).getString("key_word"));
        until(() -> shows(a.findViewById(R.id.ll_result), "马德里租房指南"));
        // The history is read back from the database singleton, so a search must also write the
        // term there.
        assertTrue(DataBaseManager.getInstance().getAitaoSearchHistory().contains("马德里"));

        box.setText("巴塞罗那");
        a.findViewById(R.id.tv_search).performClick();
        // The second search is waited on by request count, and its body is then read as the second
        // recorded request.
        until(() -> backend.requests("article/search_v2").size() == 2);
        assertEquals("巴塞罗那", new JSONObject(backend.requests("article/search_v2").get(1).body).getString("key_word"));
        assertTrue(DataBaseManager.getInstance().getAitaoSearchHistory().contains("巴塞罗那"));
    }
}
