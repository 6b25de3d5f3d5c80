/*
 * Tests the screen that lists posts of one type, given by the "type" extra. The list requests page
 * 0 with that type. Clicking a row opens the reader with the post id and records the post in the
 * read history. The bar button opens the form for posting that type. The second test checks that a
 * pull-up after a failed first load asks again for page 0, not page 1.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;

import org.junit.Test;

import testsupport.AppTestCase;

/** NR-09: the convenience posts of one type. */
public class OtherNewsAcitvityTest extends AppTestCase {

    // NR-09
    @Test
    public void postsOfTheTypeOpenTheReaderAndTheBarOpensTheTypesForm() throws Exception {
        // One post with id 41, the id checked in the reader intent and the read history.
        reply("article/recruits", "{\"result\":true,\"data\":[{\"id\":41,\"title\":\"招聘厨师\",\"type\":\"单小图\","
                + "\"read_count\":\"3\",\"previewImages\":[\"http://i\"],\"comments\":[]}]}");
        OtherNewsAcitvity a = open(OtherNewsAcitvity.class,
                new Intent(app, OtherNewsAcitvity.class).putExtra("title", "招聘").putExtra("type", "33"));
        // The request body is compared as an exact JSON string, so the key order page then type
        // matters.
        assertEquals("{\"page\":\"0\",\"type\":\"33\"}", request("article/recruits").body);
        until(() -> shows(a.getWindow().getDecorView(), "招聘厨师"));

        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        // Only the position is used; a null view and id 0 are enough to open the reader for the
        // first post.
        rows.performItemClick(null, 0, 0);
        Intent next = awaitStarted(a);
        assertEquals(NewNewsDetailsWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("41", next.getStringExtra("id"));
        // Opening a post also writes it to the local read history.
        assertTrue(DataBaseManager.getInstance().getReadHistory().stream().anyMatch(n -> "41".equals(n.getId())));

        a.findViewById(R.id.bar_complite).performClick();
        assertEquals(RecruitmentActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    // NR-09: a pull-up after a failed first load asks for the first page again
    @Test
    public void aPullUpAfterAFailedFirstLoadBringsTheFirstPage() throws Exception {
        // No reply is set before opening, so the first load fails.
        OtherNewsAcitvity a = open(OtherNewsAcitvity.class,
                new Intent(app, OtherNewsAcitvity.class).putExtra("title", "招聘").putExtra("type", "33"));
        // Waits for the failed first request to be recorded before the reply is set for the next
        // one.
        request("article/recruits");
        reply("article/recruits", "{\"result\":true,\"data\":[{\"id\":41,\"title\":\"招聘厨师\",\"type\":\"单小图\","
                + "\"read_count\":\"3\",\"previewImages\":[\"http://i\"],\"comments\":[]}]}");
        // The pull-up is called directly on the activity; the list view is not used.
        a.onPullUpToRefresh(null);
        until(() -> backend.requests("article/recruits").size() == 2);
        settle();
        // A failed first load leaves the page at 0, so the retry asks for page 0.
        assertEquals("{\"page\":\"0\",\"type\":\"33\"}", backend.requests("article/recruits").get(1).body);
        assertTrue(shows(a.getWindow().getDecorView(), "招聘厨师"));
    }
}
