/*
 * Tests the owner's bargain screens. detail builds the detail JSON for bargain 31 on item 8 with a
 * given end time and end flag, and the app test reuses it. The first test goes from the list of
 * the user's bargains to the detail, checks the countdown, friend list and rules dialog, then
 * submits the order and checks the extras of the payment screen. The second test checks that a
 * deadline already past shows the ended state even when is_end is false.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class BargainActivityTest extends AppTestCase {

    /**
     * Prices are strings: current 20, floor 10, cut so far 7.5 and still to cut 2.5. The
     * one-friend array must stay exactly as written, because the app test replaces it by exact
     * text.
     */
    static String detail(String endTime, boolean ended) {
        return "{\"result\":true,\"data\":{\"id\":31,\"item_id\":\"8\",\"item_title\":\"砍价耳机\",\"item_current_price\":\"20\","
                + "\"item_low_price\":\"10\",\"cut_price\":\"7.5\",\"need_cut_price\":\"2.5\",\"end_time\":\"" + endTime + "\","
                + "\"is_end\":" + ended + ",\"user_name\":\"小明\",\"my_cut_friends\":[{\"user_name\":\"阿强\",\"amount\":\"3\"}]}}";
    }

    // AY-09
    @Test
    public void myBargainOpensItAndBuyingGoesToPayment() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("bargain/my_bargains/uid/77", "{\"result\":true,\"data\":[{\"id\":31,\"item_id\":8,\"item_title\":\"砍价耳机\","
                + "\"cut_price\":\"7.5\",\"need_cut_price\":\"2.5\",\"end_time\":\"2030-01-01 00:00:00\",\"is_end\":false}]}");
        MyBargainActivity mine = open(MyBargainActivity.class);
        request("bargain/my_bargains/uid/77");
        // The pull-to-refresh view wraps a ListView, so rows are read and clicked through
        // getRefreshableView.
        ListView rows = ((PullToRefreshListView) mine.findViewById(R.id.lv_result)).getRefreshableView();
        until(() -> shows(rows, "砍价耳机"));
        // A null view and id 0 are enough, since the list is expected to use only the position.
        rows.performItemClick(null, 0, 0);
        Intent open = awaitStarted(mine);
        assertEquals("31", open.getStringExtra("id"));

        reply("bargain/bargain_detail/id/31", detail("2030-01-01 00:00:00", false));
        reply("submit_bargain_order", "{\"result\":true,\"data\":{\"order_id\":\"950\",\"rate\":\"7.8\"},"
                + "\"pay_type_data\":{\"is_pay_on_remit\":true}}");
        // The intent the list started is reused, so the detail opens with the id the list passed
        // on.
        ActivityController<BargainActivity> c = Robolectric.buildActivity(BargainActivity.class, open).setup();
        BargainActivity a = c.get();
        request("bargain/bargain_detail/id/31");
        assertTrue(shows(a.getWindow().getDecorView(), "还剩"));
        // There is one adapter item per friend in the JSON.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rcBragains)).getAdapter().getItemCount());
        tap(a.findViewById(R.id.tvRule));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.tvBuy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertTrue(request("submit_bargain_order").body.contains("\"cut_order_id\":\"31\""));
        Intent pay = awaitStarted(a);
        assertEquals(AiTaoPayActivity.class.getName(), pay.getComponent().getClassName());
        // The total passed on is 12.5, which is the current price 20 minus the 7.5 already cut.
        assertEquals("12.5", pay.getStringExtra("total_price"));
        // Bargain orders are expected to set the shared item type to "18", replacing the "2" that
        // other tests leave.
        assertEquals("18", Constants.item_type);

        // Cancelling the payment is expected to hide the buy bar and show the ended text.
        org.robolectric.Shadows.shadowOf(a).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, a.findViewById(R.id.ll_buy).getVisibility());
        assertTrue(shows(a.getWindow().getDecorView(), "砍价活动已结束!"));
    }

    @Test
    public void pastDeadlineShowsTheEndedStateAndLeadsToOrders() throws Exception {
        // The 2020 end time is past while is_end is false, so the ended state has to come from the
        // time alone.
        reply("bargain/bargain_detail/id/31", detail("2020-01-01 00:00:00", false));
        BargainActivity a = open(BargainActivity.class, new Intent(app, BargainActivity.class).putExtra("id", "31"));
        request("bargain/bargain_detail/id/31");
        assertTrue(shows(a.getWindow().getDecorView(), "砍价活动已结束!"));
        a.findViewById(R.id.toOrder).performClick();
        // In the ended state, the same button leads to the order list.
        assertEquals(MyOrderListActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

}
