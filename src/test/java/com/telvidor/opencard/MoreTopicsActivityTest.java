/*
 * Checks that the topics list loads when the screen opens and that tapping a topic opens its share
 * page. The test waits for both the request and rendered text that includes the second topic's
 * count of 3. It then taps that topic's row and requires TopicShareActivity to receive the topic
 * with id "6". The list is found by a depth-first search of the window.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telvidor.bean.TopicsInfo;

import org.junit.Test;

import testsupport.AppTestCase;

public class MoreTopicsActivityTest extends AppTestCase {

    // FM-28
    @Test
    public void theTopicsLoadOnOpeningAndOneOpensItsSharePage() throws Exception {
        reply("tribal_topic", "{\"result\":true,\"data\":[{\"id\":\"5\",\"title\":\"马德里美食\",\"main_image\":\"t.png\",\"count\":12},"
                + "{\"id\":\"6\",\"title\":\"租房经验\",\"main_image\":\"u.png\",\"count\":3}]}");
        MoreTopicsActivity a = open(MoreTopicsActivity.class);
        // Both conditions are needed because the rows fill in only after the reply is handled, not
        // when the request is sent.
        until(() -> !backend.requests("tribal_topic").isEmpty()
                && shows(a.getWindow().getDecorView(), "3人参与热门话题"));
        assertTrue(shows(a.getWindow().getDecorView(), "租房经验"));
        ListView topics = findList(a.getWindow().getDecorView());
        // Header views take list positions, so data row 1 sits at 1 plus the header count. With
        // one header that is position 2, which also serves as the child index.
        int row = 1 + topics.getHeaderViewsCount();
        topics.performItemClick(topics.getChildAt(row), row, row);
        Intent share = awaitStarted(a);
        assertEquals(TopicShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("6", ((TopicsInfo.DataBean) share.getSerializableExtra("topic")).getId());
    }

    /**
     * Returns the first ListView in depth-first order, checking a view before its children, or
     * null if the tree has none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
