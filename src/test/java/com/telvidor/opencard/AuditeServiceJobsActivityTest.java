/*
 * Covers the rent list of service review: deleting a post from its row, deleting it from its
 * detail, and a pull-up after a first load made with no reply queued. The menu's rent row passes
 * type 3, and with that type the list fetches audite_rents. Two replies are queued before the list
 * opens, one for the list and one for any delete.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telvidor.customview.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** AB-19: review and delete service posts. */
public class AuditeServiceJobsActivityTest extends AppTestCase {

    // AB-19
    @Test
    public void aReviewerDeletesPostsFromTheListOrTheirDetail() throws Exception {
        AuditeServiceActivity menu = open(AuditeServiceActivity.class);
        menu.findViewById(R.id.rl_rent).performClick();
        Intent listIntent = shadowOf(menu).getNextStartedActivity();
        // The default 0 makes a missing extra fail; the rent row must pass type 3.
        assertEquals(3, listIntent.getIntExtra("type", 0));

        reply("audite_rents/0", "{\"result\":true,\"data\":[{\"id\":11,\"title\":\"单间出租\",\"click_count\":\"3\",\"service_type\":\"8\"},"
                + "{\"id\":12,\"title\":\"两室出租\",\"click_count\":\"5\",\"service_type\":\"8\"}]}");
        reply("audite_delete_service", "{\"result\":\"true\",\"msg\":\"删除成功\"}");
        AuditeServiceJobsActivity a = open(AuditeServiceJobsActivity.class, listIntent);
        request("audite_rents/0");
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        assertEquals(2, rows.getAdapter().getCount());

        // Row 0 is post 11, so the delete body must carry service_id 11 and that post's
        // service_type 8, both as strings.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        JSONObject body = new JSONObject(request("audite_delete_service").body);
        assertEquals("11", body.getString("service_id"));
        assertEquals("8", body.getString("service_type"));
        assertEquals("删除成功", toastText());
        // The row is gone from the adapter right after the delete reply, with no list request
        // awaited.
        assertEquals(1, rows.getAdapter().getCount());

        // After the delete the remaining post 12 is row 0, and clicking it starts its detail for a
        // result with flag audite.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("audite", detail.intent.getStringExtra("flag"));
        // Result code 30 from the detail must remove the item that was opened, leaving the adapter
        // empty.
        shadowOf(a).receiveResult(detail.intent, 30, null); // the detail deleted it
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void aPullUpAfterAFailedFirstLoadBringsTheFirstPage() throws Exception {
        // No reply is queued before opening, so this first page-0 load is the failed one the test
        // name refers to.
        AuditeServiceJobsActivity a = open(AuditeServiceJobsActivity.class,
                new Intent(app, AuditeServiceJobsActivity.class).putExtra("type", 3));
        request("audite_rents/0");
        reply("audite_rents/0", "{\"result\":true,\"data\":[{\"id\":11,\"title\":\"单间出租\",\"click_count\":\"3\",\"service_type\":\"8\"}]}");
        // After that failure a pull-up must ask for page 0 again rather than page 1, as the second
        // audite_rents/0 request shows.
        a.onPullUpToRefresh(null);
        until(() -> backend.requests("audite_rents/0").size() == 2);
        settle();
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        // The row from the second request is now listed.
        assertEquals(1, rows.getAdapter().getCount());
    }
}
