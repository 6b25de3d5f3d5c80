/*
 * Follows a reviewer from the life menu to the restaurant list and on to a restaurant's detail,
 * checking the intent passed at each step. The intent the menu started is reused to open the list,
 * so its extras reach the list screen unchanged. Returning result code 2 from the detail is
 * expected to fetch page 0 of the list again.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** AB-18: review life posts (restaurants, sights). */
public class AuditeLifeTest extends AppTestCase {

    // AB-18
    @Test
    public void aReviewedRestaurantReloadsTheListWhenItsDetailSaysSo() throws Exception {
        AuditeLifeActivity menu = open(AuditeLifeActivity.class);
        menu.findViewById(R.id.rl_restaurants).performClick();
        // getNextStartedActivity returns the intent the click started without launching it, so the
        // test opens the list itself.
        Intent listIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(AuditeRestaurantsActivity.class.getName(), listIntent.getComponent().getClassName());

        reply("audite_restaurants/0", "{\"result\":true,\"data\":[{\"id\":4,\"name\":\"川菜馆\",\"item_cotegory\":\"2\","
                + "\"score\":4.0,\"distance\":300,\"city\":\"马德里\"}]}");
        AuditeRestaurantsActivity a = open(AuditeRestaurantsActivity.class, listIntent);
        request("audite_restaurants/0");
        assertTrue(shows(a.getWindow().getDecorView(), "川菜馆"));
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        // A click on row 0 must start the detail for a result, passing flag audite and the clicked
        // item as a serializable TravelInfo.DataBean whose id 4 matches the reply.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RestaurantlDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("audite", detail.intent.getStringExtra("flag"));
        assertEquals(4, ((TravelInfo.DataBean) detail.intent.getSerializableExtra("detail")).getId());

        shadowOf(a).receiveResult(detail.intent, 2, null);
        // A second page-0 request is the reload the result code 2 must cause.
        until(() -> backend.requests("audite_restaurants/0").size() == 2);
    }
}
