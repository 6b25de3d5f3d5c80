/*
 * Opens MyOrderListActivity on page 3 against a my_order answer holding two orders, one with
 * status "0" and one with "12". It then checks that the page on screen lists just one of them and
 * that tapping it opens that order's detail. The order helper builds the JSON row both orders
 * share.
 */
package com.telvidor.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.telvidor.aitao.MyOrderListActivity;
import com.telvidor.aitao.OrderDetailActivity;
import com.telvidor.bean.MyOrderDetail;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-18: the order list's pages, one OrderPager per status. */
public class OrderPagerTest extends AppTestCase {

    /**
     * Only id and status vary between rows; the id is also appended to the title, so the two rows
     * stay distinct.
     */
    static String order(String id, String status) {
        return "{\"order_id\":\"" + id + "\",\"order_status\":\"" + status + "\",\"item_id\":\"42\",\"item_title\":\"火腿" + id
                + "\",\"item_type\":\"2\",\"count\":1,\"price\":\"12.5\",\"total_price\":\"12.5\"}";
    }

    // FR-18: the page asked for by "page" lists only its status and opens the tapped order's detail.
    @Test
    public void statusPageListsItsOrdersAndOpensOne() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("my_order", "{\"result\":\"true\",\"data\":[" + order("901", "0") + "," + order("900", "12") + "]}");
        Thread.sleep(600);
        MyOrderListActivity a = open(MyOrderListActivity.class, new Intent(app, MyOrderListActivity.class).putExtra("page", 3));
        request("my_order");
        ViewPager pager = a.findViewById(R.id.viewPager_order);
        // The pager may reach page 3 only after the activity has loaded, so the test waits for it
        // before looking for rows.
        until(() -> pager.getCurrentItem() == 3);
        ListView rows = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The ViewPager keeps neighbouring pages as children too; the page whose left edge
            // equals the scroll offset is the one on screen.
            if (page.getLeft() - pager.getScrollX() == 0) {
                rows = page.findViewById(R.id.lv_ordercontanier);
            }
        }
        // Of orders 901 (status 0) and 900 (status 12), exactly one fits page 3, and the detail
        // check below shows that it is 900.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent detail = awaitStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900", ((MyOrderDetail) detail.getSerializableExtra("data")).getOrder_id());
    }
}
