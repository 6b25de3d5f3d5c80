/*
 * Checks the online mall screen. Categories go into a swipeable pager above the hot-goods list,
 * and tapping a good opens either the normal or the bargain detail. Reopening after a country
 * change reloads without duplicating the header or the page dots, and the header row itself does
 * nothing when tapped. cats builds a reply of n categories with ids 1 to n, titled 分类1 to 分类n.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.opencard.R;

import org.junit.Test;

import testsupport.AppTestCase;

public class OnlineMallActivityTest extends AppTestCase {

    /**
     * Good 7 has item_category "5" and good 8 has item_category "18". The test expects the first
     * to open the normal detail and the second the bargain detail.
     */
    static final String GOODS = "{\"result\":true,\"data\":[{\"id\":7,\"title\":\"华为手机\",\"item_category\":\"5\","
            + "\"low_price\":\"99\",\"current_price\":\"120\"},{\"id\":8,\"title\":\"砍价耳机\",\"item_category\":\"18\","
            + "\"low_price\":\"5\",\"current_price\":\"20\"}]}";

    static String cats(int n) {
        StringBuilder b = new StringBuilder("{\"result\":true,\"data\":[");
        for (int i = 1; i <= n; i++) {
            // A comma goes before every entry except the first, which keeps the array valid JSON;
            // with n = 0 the data array is empty.
            b.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"分类").append(i).append("\"}");
        }
        return b.append("]}").toString();
    }

    // AY-01
    @Test
    public void mallShowsCategoriesAndHotGoodsAndOpensTheDetail() throws Exception {
        reply("mall_cat_list", cats(10));
        reply("mall_hot_goods", GOODS);
        OnlineMallActivity a = open(OnlineMallActivity.class);
        // The hot-goods request carries a "key" field.
        assertTrue(request("mall_hot_goods").body.contains("\"key\""));
        until(() -> shows(a.getWindow().getDecorView(), "华为手机"));
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Ten categories fit on a single pager page, the tenth included.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(shows(pager, "分类10"));

        ListView list = ((com.telvidor.customview.PullToRefreshListView) a.findViewById(R.id.lv_page)).getRefreshableView();
        // List position 0 is the category header, so the goods sit at positions 1 and 2.
        list.performItemClick(null, 1, 1);
        Intent detail = awaitStarted(a);
        assertEquals(CustormersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        list.performItemClick(null, 2, 2);
        assertEquals(BargainDetailsActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    @Test
    public void countryChangeReloadsWithoutASecondHeaderOrMoreDots() throws Exception {
        reply("mall_cat_list", cats(3));
        reply("mall_hot_goods", GOODS);
        // The static flag is cleared first so the initial setup loads once. Setting it to true
        // before pause and resume then triggers a second hot-goods request.
        EvveNiaApplication.ChangeCountry = false;
        org.robolectric.android.controller.ActivityController<OnlineMallActivity> c =
                org.robolectric.Robolectric.buildActivity(OnlineMallActivity.class).setup();
        request("mall_hot_goods");
        ListView list = ((com.telvidor.customview.PullToRefreshListView) c.get().findViewById(R.id.lv_page)).getRefreshableView();
        EvveNiaApplication.ChangeCountry = true;
        c.pause().resume();
        until(() -> backend.requests("mall_hot_goods").size() == 2);
        settle();
        // After the reload the list still has exactly one header. With three categories, the dot
        // strip has one dot and stays hidden.
        assertEquals(1, list.getHeaderViewsCount());
        LinearLayout points = c.get().findViewById(R.id.points);
        assertEquals(1, points.getChildCount());
        assertEquals(View.GONE, points.getVisibility());
    }

    @Test
    public void aTapOnTheCategoryHeaderOpensNothing() throws Exception {
        reply("mall_cat_list", cats(3));
        reply("mall_hot_goods", GOODS);
        OnlineMallActivity a = open(OnlineMallActivity.class);
        request("mall_hot_goods");
        ListView list = ((com.telvidor.customview.PullToRefreshListView) a.findViewById(R.id.lv_page)).getRefreshableView();
        list.performItemClick(null, 0, 0);
        // Clicking the header row starts no activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
