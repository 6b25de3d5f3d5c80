/*
 * Opens the store detail screen with store id 5 and a from extra that picks the endpoint: banner
 * reads get_banner_detail and ad reads get_ad_detail. The banner reply fills in the name, address,
 * phone and email, adds one indicator per image, and drives a pager that turns by itself. Phone
 * and address taps start the call dialog and a map address built from latitude and longitude. The
 * second test also covers the watch shop page, whose rows start calls, open maps and open brand
 * pages.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import testsupport.AppTestCase;

/** SZ-11: the old home-banner shop pages. */
public class StoreDetailActivityTest extends AppTestCase {

    /**
     * Every page opens store 5; only the from extra changes the endpoint.
     */
    private StoreDetailActivity open(String from) {
        return open(StoreDetailActivity.class, new Intent(app, StoreDetailActivity.class)
                .putExtra("storeid", "5").putExtra("from", from));
    }

    // SZ-11
    @Test
    public void bannerShopShowsItsDetailTurnsItsPicturesAndCalls() throws Exception {
        // The reply holds two image addresses, which gives the two indicator children checked
        // below.
        reply("get_banner_detail/id/5", "{\"shop_name\":\"欧洲表行\",\"title\":\"名表\",\"description\":\"正品\","
                + "\"business_hours\":\"10-20\",\"adress\":\"Gran Via 1\",\"telephone\":\"911000111\",\"mobile_phone\":\"622000111\","
                + "\"email\":\"a@b.es\",\"Latitude\":40.42,\"Longitude\":-3.7,\"image\":[\"http://i/1.jpg\",\"http://i/2.jpg\"]}");
        StoreDetailActivity store = open("banner");
        request("get_banner_detail/id/5");
        View root = store.getWindow().getDecorView();
        assertTrue(shows(root, "欧洲表行") && shows(root, "Gran Via 1") && shows(root, "622000111") && shows(root, "a@b.es"));
        assertEquals(2, ((ViewGroup) store.findViewById(R.id.store_viewGroup)).getChildCount());
        ViewPager pager = (ViewPager) ((ViewGroup) store.findViewById(R.id.store_pagerlayout)).getChildAt(0);
        // The pager starts on page 0, and until waits for it to turn to page 1 by itself.
        assertEquals(0, pager.getCurrentItem());
        until(() -> pager.getCurrentItem() == 1);

        store.findViewById(R.id.store_phone).performClick();
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(DialogCallPhoneActivity.class.getName(), call.getComponent().getClassName());
        // The mobile_phone value, not telephone, is sent as the phone extra.
        assertEquals("622000111", call.getStringExtra("phone"));
        store.findViewById(R.id.store_address).performClick();
        // The map query joins latitude and longitude with a comma and a space.
        assertEquals("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=40.42, -3.7", shadowOf(store).getNextStartedActivity().getDataString());
    }

    @Test
    public void adShopFailureIsToldAndWatchShopRowsCallAndOpenBrands() throws Exception {
        // No reply is registered for the ad endpoint, so the failure toast is shown.
        open("ad");
        request("get_ad_detail/id/5");
        assertEquals("请求失败，请查看是否连接网络", ShadowToast.getTextOfLatestToast());

        WatchShopActivity watch = open(WatchShopActivity.class);
        watch.findViewById(R.id.watch_mtelephone).performClick();
        Intent call = shadowOf(watch).getNextStartedActivity();
        assertEquals(CallPhoneActicity.class.getName(), call.getComponent().getClassName());
        // The call screen receives the number formatted with spaces in the phoneshow extra.
        assertEquals("+34 900 000 005", call.getStringExtra("phoneshow"));
        watch.findViewById(R.id.watch_maddress).performClick();
        assertEquals("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=40.420094, -3.701334", shadowOf(watch).getNextStartedActivity().getDataString());
        watch.findViewById(R.id.watch_moreimage).performClick();
        Intent brand = shadowOf(watch).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), brand.getComponent().getClassName());
        // The more-brands row opens RechargeActivity with a brand-detail title.
        assertEquals("品牌详情", brand.getStringExtra("title"));
        // the brand tiles under the nine rows are on screen: the first one's touch opens its page
        tap(((GridView) watch.findViewById(R.id.watch_gridview)).getChildAt(0));
        // The first grid tile opens a page titled with the first brand's name.
        assertEquals("百达翡丽", shadowOf(watch).getNextStartedActivity().getStringExtra("title"));
    }

}
