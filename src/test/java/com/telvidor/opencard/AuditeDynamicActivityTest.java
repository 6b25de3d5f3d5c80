/*
 * Checks that a reviewer deleting a pending post sends that post's id and shows the server's
 * message. The screen must then fetch page 0 again, after which the removed post is gone. The post
 * helper builds one post JSON object in which only the id and the text vary.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.telvidor.customview.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** AB-20: review and delete user posts (动态). */
public class AuditeDynamicActivityTest extends AppTestCase {

    private static String post(int id, String text) {
        return "{\"id\":" + id + ",\"user_id\":\"3\",\"user_name\":\"小张\",\"time\":\"2026-12-01 10:00:00\",\"content\":\""
                + text + "\",\"dynamic_type\":\"text\",\"images\":[],\"videos\":[],\"location\":\"马德里\"}";
    }

    // AB-20
    @Test
    public void aDeletedPostLeavesTheReloadedList() throws Exception {
        reply("audite_dynamics/0", "{\"result\":true,\"data\":[" + post(1, "广告帖") + "," + post(2, "正常帖") + "]}");
        // The delete reply's result is the string "true", not a JSON boolean.
        reply("audite_dynamic_delete", "{\"result\":\"true\",\"msg\":\"已删除\"}");
        AuditeDynamicActivity a = open(AuditeDynamicActivity.class);
        request("audite_dynamics/0");
        View root = a.getWindow().getDecorView();
        assertTrue(shows(root, "广告帖"));

        // The reload reply is queued before the delete, so the second fetch of page 0 returns only
        // post 2.
        reply("audite_dynamics/0", "{\"result\":true,\"data\":[" + post(2, "正常帖") + "]}");
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        // Row 0 holds post 1, so its delete button must send dynamic_id 1.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertEquals("1", new JSONObject(request("audite_dynamic_delete").body).getString("dynamic_id"));
        assertEquals("已删除", toastText());
        // Two page-0 requests are the first load plus the reload that follows the delete.
        until(() -> backend.requests("audite_dynamics/0").size() == 2);
        settle();
        // After the reload the adapter holds only post 2.
        assertEquals(1, rows.getAdapter().getCount());
        assertFalse(shows(root, "广告帖"));
    }
}
