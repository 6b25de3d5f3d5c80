/*
 * Covers the restaurant detail and list screens. Opened with only an id, the detail screen fetches
 * the detail for that id; it can collect the restaurant with the stored uid and opens the review
 * screen for result with the same id as order_id. On back it returns code 100 with a collect flag.
 * The list screen sends the stored latitude and a page field, opens a row's detail with the row's
 * bean, and asks a failed page again on the next pull-up. Opened with the audite flag, the detail
 * screen offers a status dialog whose choice is sent, and the screen ends with result code 2.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.telvidor.bean.TravelInfo;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** NR-22: a restaurant's detail (from a push with only its id); NR-23: changing its publish status. */
public class RestaurantlDetailActivityTest extends AppTestCase {

    /**
     * Detail reply shared by two tests; the score 4.5 is expected on screen with a suffix
     * appended, as the assertion on the score below shows.
     */
    private static final String DETAIL = "{\"result\":true,\"data\":{\"name\":\"川味小馆\",\"score\":\"4.5\",\"address\":\"Calle Mayor 1\","
            + "\"open_time\":\"10:00-22:00\",\"phone1\":\"912345678\",\"images\":[],\"comments\":[]}}";

    // NR-22
    @Test
    public void detailFromAnIdCollectsOpensTheReviewAndReturnsTheCollectFlag() throws Exception {
        reply("group/restaurant_detail/id/12", DETAIL);
        reply("group_clollect", "{\"result\":\"true\",\"msg\":\"收藏成功\"}");
        // A logged-in state with uid 55 is set up so that the collect request can be checked for
        // that uid.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        RestaurantlDetailActivity a = open(RestaurantlDetailActivity.class, new Intent(app, RestaurantlDetailActivity.class)
                .putExtra("id", "12").putExtra("collect_type", "restaurant"));
        request("group/restaurant_detail/id/12");
        until(() -> shows(a.getWindow().getDecorView(), "川味小馆"));
        assertTrue(shows(a.getWindow().getDecorView(), "4.5分"));

        a.findViewById(R.id.ibCollect).performClick();
        ShadowLooper.idleMainLooper();
        String body = request("group_clollect").body;
        // The collect body is checked only for the id, the collect_type extra and the uid, so the
        // check does not depend on how the body is encoded.
        assertTrue(body, body.contains("12") && body.contains("restaurant") && body.contains("55"));
        until(() -> "收藏成功".equals(toastText()));

        a.findViewById(R.id.tvPublish).performClick();
        ShadowLooper.idleMainLooper();
        // The review screen is started for result, so it is read from the for-result queue.
        Intent review = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RestaurantCommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("12", review.getStringExtra("order_id"));

        a.findViewById(R.id.bar_back).performClick();
        assertEquals(100, shadowOf(a).getResultCode());
        // Back returns 100 with collect set to true because the restaurant was collected during
        // this visit.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("collect", false));
    }

    // NR-22: the nearby list sends the position and opens a row's detail
    @Test
    public void nearbyListOpensTheRestaurantsDetail() throws Exception {
        reply("group_restaurant", "{\"result\":true,\"data\":[{\"id\":12,\"name\":\"川味小馆\",\"price\":\"20\",\"distance\":800}]}");
        // The latitude is saved with the no-clear helper; the list request must carry it together
        // with a page field.
        SharedPreferencesUtils.saveNoClearStringData(app, "latitude", "40.4");
        RestaurantActivity a = open(RestaurantActivity.class);
        String body = request("group_restaurant").body;
        assertTrue(body, body.contains("40.4") && body.contains("page"));
        until(() -> shows(a.getWindow().getDecorView(), "川味小馆"));
        android.widget.ListView rows = ((com.telvidor.customview.PullToRefreshListView) a.findViewById(R.id.lvpage)).getRefreshableView();
        rows.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RestaurantlDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's bean travels as the Serializable detail extra and keeps the reply's id
        // 12.
        assertEquals(12, ((TravelInfo.DataBean) detail.getSerializableExtra("detail")).getId());
    }

    // NR-22: a page of the nearby list that failed is asked again by the next pull-up
    @Test
    public void aFailedPageIsAskedAgainByTheNextPullUp() throws Exception {
        String rows = "{\"result\":true,\"data\":[{\"id\":12,\"name\":\"川味小馆\",\"price\":\"20\",\"distance\":800}]}";
        reply("group_restaurant", rows);
        RestaurantActivity a = open(RestaurantActivity.class);
        request("group_restaurant");
        // Removing the reply file makes the second request, the first pull-up, fail; after the
        // reply is restored, the third request must still ask for page 1 rather than moving past
        // the failed page.
        backend.fileFor("group_restaurant").delete();
        a.onPullUpToRefresh(null);
        until(() -> backend.requests("group_restaurant").size() == 2);
        // settle lets the failure handling finish before the reply is registered again.
        settle();
        reply("group_restaurant", rows);
        a.onPullUpToRefresh(null);
        until(() -> backend.requests("group_restaurant").size() == 3);
        assertEquals("1", new JSONObject(backend.requests("group_restaurant").get(2).body).getString("page"));
    }

    // NR-23
    @Test
    public void auditorSetsTheRestaurantOffline() throws Exception {
        reply("group/restaurant_detail/id/12", DETAIL);
        reply("audite_restaurant", "{\"result\":\"true\",\"msg\":\"已修改\"}");
        // The bean starts with status 1; choosing the offline entry in the dialog must send status
        // 2.
        TravelInfo.DataBean detail = new Gson().fromJson("{\"id\":12,\"status\":1,\"price\":\"20\"}", TravelInfo.DataBean.class);
        RestaurantlDetailActivity a = open(RestaurantlDetailActivity.class, new Intent(app, RestaurantlDetailActivity.class)
                .putExtra("detail", detail).putExtra("flag", "audite"));
        request("group/restaurant_detail/id/12");
        // In audite mode the share button opens the status dialog.
        a.findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "已下线"));
        clickText(dialog.getWindow().getDecorView(), "已下线");
        String body = request("audite_restaurant").body;
        assertTrue(body, body.contains("restaurant_id") && body.contains("12"));
        // Checks for status followed by 2 whatever the separators are, in the same way as the star
        // check in the review test.
        assertTrue(body, body.matches("(?s).*status\\W+2\\b.*"));
        until(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("已修改", toastText());
    }
}
