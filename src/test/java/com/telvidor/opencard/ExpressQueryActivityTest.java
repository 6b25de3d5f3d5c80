/*
 * Checks that the tracking screen loads the first of an order's shipping numbers into its WebView
 * and shows that number in the title bar. It also checks that picking another number from the
 * title's popup list reloads the page and the title with that number. The order is parsed from
 * JSON into MyOrder and passed as the "data" extra.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.MyOrder;
import com.telvidor.tool.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

/** CE-24: parcel tracking by shipping number. */
public class ExpressQueryActivityTest extends AppTestCase {

    // CE-24
    @Test
    public void firstNumberIsTrackedAndAPickFromTheTitleReloads() throws Exception {
        MyOrder order = JSON.parseObject("{\"id\":501,\"ship_info_ship_number\":[\"EA100\",\"EA200\"]}", MyOrder.class);
        ExpressQueryActivity screen = open(ExpressQueryActivity.class,
                new Intent(app, ExpressQueryActivity.class).putExtra("data", order));
        WebView web = screen.findViewById(R.id.wb_express);
        // The page URL is Constants.express_url with "&postid=" and the shipping number appended.
        assertEquals(Constants.express_url + "&postid=EA100", shadowOf(web).getLastLoadedUrl());
        assertEquals("EA100", ((TextView) screen.findViewById(R.id.bar_text)).getText().toString());

        screen.findViewById(R.id.bar_text).performClick();
        // The popup is taken from the application shadow because the screen keeps no reference to
        // it that the test could reach.
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView numbers = drop.getContentView().findViewById(R.id.ll_choose);
        assertEquals(2, numbers.getAdapter().getCount());
        // The click passes a null view at position 1, so the listener must pick the number by
        // position alone. That position holds "EA200".
        numbers.performItemClick(null, 1, 1);
        assertEquals(Constants.express_url + "&postid=EA200", shadowOf(web).getLastLoadedUrl());
        assertEquals("EA200", ((TextView) screen.findViewById(R.id.bar_text)).getText().toString());
    }
}
