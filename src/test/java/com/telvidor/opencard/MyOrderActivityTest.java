/*
 * Checks the orders screen and the order details reached from it. order builds one order entry
 * whose goods id is 100 plus the order id. find looks for a shown TextView with the exact text.
 * The first test opens on tab 3 and confirms receipt of shipped order 8, which removes the button.
 * It then moves to tab 4, opens delivered order 9, and checks that its goods open with id "109"
 * and its review opens with order id "9". The second test checks that the goods total is shown
 * with two decimals.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvidor.bean.MyOrder;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;

import testsupport.AppTestCase;

public class MyOrderActivityTest extends AppTestCase {

    /**
     * item_data's id is 100 + id, so order 9's goods id is "109". Both price fields are "20" here,
     * and total_price is a separate key.
     */
    private static String order(int id, String status) {
        return "{\"id\":" + id + ",\"order_status\":\"" + status + "\",\"item_title\":\"火腿" + id + "\",\"count\":\"1\","
                + "\"total_price\":\"20\",\"order_time\":\"2025-03-01 10:00:00\",\"item_data\":{\"id\":\"" + (100 + id)
                + "\",\"price\":\"20\",\"title\":\"火腿\"},\"ship_info_ship_number\":[],"
                + "\"qingguan\":\"1\",\"baoxian\":\"0.5\",\"shouhuo_address\":{\"name\":\"王五\",\"phone_number\":\"612345678\","
                + "\"city\":\"马德里\",\"address_detail\":\"Calle Mayor 1\"}}";
    }

    /**
     * Searches depth-first and matches only a shown TextView with the exact text. Rows on pager
     * pages that are not shown are skipped, which lets the test see the confirm button go away.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    // FM-32
    @Test
    public void aShippedOrderIsConfirmedReceivedAndADeliveredOneOpensItsGoods() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        // Order 8, status "3", is in both all_orders and shipped_orders; order 9, status "4", is
        // only in all_orders.
        reply("haitao/my_orders_v2", "{\"result\":true,\"data\":{\"all_orders\":[" + order(8, "3") + "," + order(9, "4") + "],"
                + "\"unpay_orders\":[],\"shipping_orders\":[],\"shipped_orders\":[" + order(8, "3") + "]}}");
        reply("haitao/haitao_shouhuo", "{\"result\":\"true\"}");
        // The page extra picks the pager tab, and the next assertions expect tab 3.
        MyOrderActivity a = open(MyOrderActivity.class, new Intent(app, MyOrderActivity.class).putExtra("page", 3));
        ViewPager pager = a.findViewById(R.id.swipe_target);
        until(() -> find(pager, "确认收货") != null);
        assertEquals(3, pager.getCurrentItem());
        find(pager, "确认收货").performClick();
        String body = URLDecoder.decode(request("haitao/haitao_shouhuo").body, "UTF-8");
        // A loose check: "8" and "42" only have to appear somewhere in the decoded body.
        assertTrue(body.contains("8") && body.contains("42"));
        ShadowLooper.idleMainLooper();
        // After idling, no shown confirm button may remain on the pager.
        assertEquals(null, find(pager, "确认收货"));

        pager.setCurrentItem(4);
        until(() -> find(pager, "发表评价") != null);
        View row = find(pager, "发表评价");
        // Climbs from the text to the row that is a direct child of the RecyclerView, so ll_item
        // is searched only within that order's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_item).performClick();
        // The details start may be recorded on the activity or the application, so this polls
        // both.
        Intent detail = shadowOfNext(a);
        assertEquals(MyOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        MyOrderDetailsActivity d = open(MyOrderDetailsActivity.class, detail);
        d.findViewById(R.id.llToGoods).performClick();
        ShadowLooper.idleMainLooper();
        Intent goods = awaitStarted(d);
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // "109" is 100 + 9, the goods id order() gives order 9.
        assertEquals("109", goods.getStringExtra("id"));
        tap(d.findViewById(R.id.tv_right));
        ShadowLooper.idleMainLooper();
        Intent review = awaitStarted(d);
        assertEquals(GoodsCommentActivity.class.getName(), review.getComponent().getClassName());
        // The order id travels as the string "9", while MyOrder.getId returns the int 9.
        assertEquals("9", review.getStringExtra("order_id"));
        assertEquals(9, ((MyOrder) detail.getSerializableExtra("data")).getId());
    }

    // FM-32: the goods total is a money amount with two decimals
    @Test
    public void theGoodsTotalShowsTwoDecimals() throws Exception {
        // Only item_data's price is replaced, because total_price is preceded by "total_", not a
        // quote. total_price stays "20", so 59.70 can only come from count 3 times the item price
        // 19.9, which is 59.7, shown with two decimals.
        MyOrder order = com.alibaba.fastjson.JSON.parseObject(order(9, "4").replace("\"count\":\"1\"", "\"count\":\"3\"")
                .replace("\"price\":\"20\"", "\"price\":\"19.9\""), MyOrder.class);
        MyOrderDetailsActivity d = open(MyOrderDetailsActivity.class, new Intent(app, MyOrderDetailsActivity.class).putExtra("data", order));
        assertEquals("59.70€", ((android.widget.TextView) d.findViewById(R.id.tv_totalMoney)).getText().toString());
    }

    private Intent shadowOfNext(MyOrderActivity a) throws Exception {
        // A one-slot array lets the lambda store the intent it finds. The activity shadow is
        // checked first, and the application shadow only if the activity has none.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()) != null
                || (next[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
