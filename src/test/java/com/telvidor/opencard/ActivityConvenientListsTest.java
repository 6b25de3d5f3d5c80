/*
 * Covers the six convenience listing activities with one table. Each listing is opened against a
 * shared one-post reply, and its first request must ask for page 0 in the saved country. The click
 * count must be shown in short form. A row click must start the detail screen for a result with
 * the listing's collect type, and a result of 100 with collect=true must mark the post collected.
 * The second test removes the rent reply to make a next page fail, then checks that the next
 * pull-up asks for the same page again.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.telvidor.bean.ConvenientBean;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** AB-01: the six convenience listings. */
public class ActivityConvenientListsTest extends AppTestCase {

    /**
     * The click count 12301 is expected on screen as "1.3万次浏览".
     */
    private static final String ROWS = "{\"result\":true,\"data\":[{\"id\":7,\"title\":\"招厨师\",\"source\":\"马德里\","
            + "\"click_count\":\"12301\",\"collectd\":false}]}";

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lv_result)).getRefreshableView();
    }

    // AB-01
    @Test
    public void eachListingLoadsItsPageAndOpensARowWithItsCollectType() throws Exception {
        // The country id saved here is expected in every request body as country "2".
        SharedPreferencesUtils.saveNoClearStringData(app, "CountryId", "2");
        // Each entry holds the activity class, the endpoint it requests and the collect type its
        // rows pass to the detail screen.
        Object[][] lists = {{ActivityConvenientFindJob.class, "recruit_recruiments", "4"},
                {ActivityConvenientZhaopin.class, "recruit_job", "3"}, {ActivityConvenientRent.class, "recruit_rents", "8"},
                {ActivityConvenientTransfer.class, "recruit_transfers", "5"},
                {ActivityConvenientSecondMarket.class, "recruit_used", "6"},
                {ActivityConvenientService.class, "recruit_convenients", "7"}};
        for (Object[] l : lists) {
            reply((String) l[1], ROWS);
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) l[0]);
            JSONObject body = new JSONObject(request((String) l[1]).body);
            assertEquals("0", body.getString("page"));
            assertEquals("2", body.getString("country"));
            // The endpoint name serves as the failure message, so a broken listing is identified.
            assertTrue(l[1] + "", shows(a.getWindow().getDecorView(), "1.3万次浏览"));

            ListView lv = list(a);
            lv.performItemClick(lv.getChildAt(0), 0, 0);
            Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(ConvenientDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(l[2], detail.getStringExtra("collect_type"));
            assertEquals(7, ((ConvenientBean.DataBean) detail.getSerializableExtra("info")).getId());
            // Hands result code 100 with collect=true back to the listing as the detail screen's
            // answer.
            shadowOf(a).receiveResult(detail, 100, new Intent().putExtra("collect", true));
            assertTrue(((ConvenientBean.DataBean) lv.getAdapter().getItem(0)).isCollectd());
        }
    }

    @Test
    public void aFailedPageSaysSoAndTheNextPullUpAsksItAgain() throws Exception {
        reply("recruit_rents", ROWS);
        ActivityConvenientRent a = open(ActivityConvenientRent.class);
        request("recruit_rents");
        // Without this reply file the next page request fails.
        backend.fileFor("recruit_rents").delete();
        a.onPullUpToRefresh(null);
        settle();
        assertEquals("获取数据失败", toastText());
        reply("recruit_rents", ROWS);
        a.onPullUpToRefresh(null);
        settle();
        // The three requests are page 0 at open, page 1 that failed, and page 1 asked again. The
        // failed page does not advance the counter.
        assertEquals(3, backend.requests("recruit_rents").size());
        assertEquals("1", new JSONObject(backend.requests("recruit_rents").get(1).body).getString("page"));
        assertEquals("1", new JSONObject(backend.requests("recruit_rents").get(2).body).getString("page"));
        // The retry's row is added to the first page's row, giving 2.
        assertEquals(2, list(a).getAdapter().getCount());
    }
}
