/*
 * Robolectric tests for the list of shops behind a promotion. Each test registers a canned answer
 * for get_banner_shops with reply(), opens the activity with an int banner_id extra, and then
 * reads the recorded request, the row texts or a click's result. When no answer is registered, the
 * request fails and the activity shows a failure toast. A row's phone opens the call screen with
 * that number, and its address opens a dialog about the map app.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** AB-04: the shops of a promotion. */
public class AdwardShopDetailActivityTest extends AppTestCase {

    // AB-04
    @Test
    public void listsTheShopsAndOpensAPhoneOrAsksForMaps() throws Exception {
        // The one shop has two contract numbers, so the row can fill a second phone view. The
        // assertion below on 612345678 checks that second number.
        reply("get_banner_shops", "{\"result\":\"true\",\"data\":[{\"title\":\"华人超市\",\"address\":\"C/ Mayor 1\","
                + "\"email\":\"a@b.es\",\"business_hours\":\"9:00-21:00\",\"Latitude\":\"40.4\",\"Longitude\":\"-3.7\","
                + "\"contract\":[\"912345678\",\"612345678\"]}]}");
        AdwardShopDetailActivity a = open(AdwardShopDetailActivity.class,
                new Intent(app, AdwardShopDetailActivity.class).putExtra("banner_id", 5));

        // The int extra 5 comes back as the banner_id field of the request body.
        assertEquals("5", new JSONObject(request("get_banner_shops").body).getString("banner_id"));
        View root = a.getWindow().getDecorView();
        assertTrue(shows(root, "华人超市") && shows(root, "a@b.es") && shows(root, "9:00-21:00") && shows(root, "612345678"));

        // The ListView has laid out its rows by now, so the first child is the row for the only
        // shop.
        View row = ((ListView) a.findViewById(R.id.lv_shop_detail)).getChildAt(0);
        // shop_phone2 holds the second contract number, and the started intent must carry exactly
        // that number as "phone".
        row.findViewById(R.id.shop_phone2).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(CallPhoneActicity.class.getName(), call.getComponent().getClassName());
        assertEquals("612345678", call.getStringExtra("phone"));

        // The shadow environment has no map app, so tapping the address leads to the dialog whose
        // text is checked here.
        row.findViewById(R.id.shop_address).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否安装谷歌地图 ?"));
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        Thread.sleep(600); // isFastDoubleClick() counts real time since the last open
        open(AdwardShopDetailActivity.class, new Intent(app, AdwardShopDetailActivity.class).putExtra("banner_id", 5));
        // No reply was registered for this path, so the call fails. The toast is read only after
        // the request has been recorded.
        request("get_banner_shops");
        assertEquals("请求失败,请稍后重试", toastText());
    }

    @Test
    public void aShopWithoutPhonesStillOpensItsAddressOnTheMap() throws Exception {
        // This shop has no email, business_hours or contract fields. The row must still be built,
        // and its address must still respond to a tap.
        reply("get_banner_shops", "{\"result\":\"true\",\"data\":[{\"title\":\"华人超市\",\"address\":\"C/ Mayor 1\","
                + "\"Latitude\":\"40.4\",\"Longitude\":\"-3.7\"}]}");
        AdwardShopDetailActivity a = open(AdwardShopDetailActivity.class,
                new Intent(app, AdwardShopDetailActivity.class).putExtra("banner_id", 5));
        request("get_banner_shops");
        tap(((ListView) a.findViewById(R.id.lv_shop_detail)).getChildAt(0).findViewById(R.id.shop_address));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否安装谷歌地图 ?"));
    }
}
