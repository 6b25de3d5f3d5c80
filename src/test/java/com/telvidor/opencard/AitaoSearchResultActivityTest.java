/*
 * Tests for the 爱淘 search results. The word and distance extras are sent to group/search_items_v3
 * together with the stored latitude and a key derived from the request's time. The word is saved
 * to the search history, and the results fill a grid whose items open shop detail. An empty result
 * and a failed request each end in their own toast.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.bean.NewShopInfo;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** AB-08: 爱淘 search results. */
public class AitaoSearchResultActivityTest extends AppTestCase {

    /**
     * distance is an int extra. The request carries it as 5000 in the distance field.
     */
    private AitaoSearchResultActivity search(String word) {
        return open(AitaoSearchResultActivity.class, new Intent(app, AitaoSearchResultActivity.class)
                .putExtra("shareContent", word).putExtra("distance", 5000));
    }

    // AB-08
    @Test
    public void searchesNearbyKeepsTheWordAndOpensAResult() throws Exception {
        // This latitude is stored where clearing does not remove it, and the request reads it from
        // there.
        SharedPreferencesUtils.saveNoClearStringData(app, "latitude", "40.4");
        reply("group/search_items_v3", "{\"result\":true,\"data\":[{\"id\":\"31\",\"title\":\"火锅套餐\",\"tag\":\"0\","
                + "\"item_type\":\"2\",\"origin_price\":\"30\",\"current_price\":\"19.9\",\"selled\":\"8\","
                + "\"shop_data\":{\"name\":\"川味火锅\",\"contract1\":\"912345678\"}}]}");

        AitaoSearchResultActivity a = search("火锅");
        JSONObject body = new JSONObject(request("group/search_items_v3").body);
        assertEquals("火锅", body.getString("search_word"));
        assertEquals("5000", body.getString("distance"));
        assertEquals("40.4", body.getString("latitude"));
        // The key is recomputed from the time sent in the same body, so the check does not depend
        // on the clock.
        assertEquals(CommonUtils.getKey(Long.parseLong(body.getString("time"))), body.getString("key"));
        // The search word is recorded in the history database.
        assertTrue(DataBaseManager.getInstance().getAitaoSearchHistory().contains("火锅"));
        assertTrue(shows(a.getWindow().getDecorView(), "火锅套餐"));

        GridView grid = a.findViewById(R.id.gd_search_history);
        // Item 0 is the only result. It opens the shop detail with the item id and the shop_data
        // as NewShopInfo.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CustormersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("id"));
        assertEquals("川味火锅", ((NewShopInfo) detail.getSerializableExtra("data")).getName());
    }

    @Test
    public void saysWhenNothingIsFoundOrTheSearchFails() throws Exception {
        reply("group/search_items_v3", "{\"result\":true,\"data\":[]}");
        search("无此物");
        request("group/search_items_v3");
        assertEquals("对不起，无结果", toastText());

        // Once the canned answer file is deleted, the next request fails.
        backend.fileFor("group/search_items_v3").delete();
        search("别的");
        // The second search is the second recorded request. settle() then lets the failure reach
        // the toast.
        until(() -> backend.requests("group/search_items_v3").size() == 2);
        settle();
        assertEquals("查询失败", toastText());
    }
}
