/*
 * Tests the splash advertisement. show parses one ad into AdvInfo, stores it in the application
 * and opens AdvertisementActivity; vote builds a vote ad with a given status. A tapped ad can do
 * one of three things. It can start a detail screen, finish with RESULT_OK and a tab extra naming
 * the tab to switch to, or toast why a vote can't open. Left alone, the ad closes itself within
 * three seconds without starting anything.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AdvInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testsupport.AppTestCase;

/** AB-03: the splash advertisement that MainActivity shows for a result. */
public class AdvertisementActivityTest extends AppTestCase {

    /**
     * Replaces the application's ad data, so each call shows only the ad passed in.
     */
    private AdvertisementActivity show(String ad) {
        EvveNiaApplication.get().setAdv(JSON.parseObject("{\"data\":[" + ad + "]}", AdvInfo.class));
        return open(AdvertisementActivity.class);
    }

    private static String vote(int status) {
        return "{\"type\":\"4\",\"image\":\"a.jpg\",\"vote_data\":{\"status\":" + status + ",\"introduce\":\"v/1\","
                + "\"introduce_banner\":\"media/b.jpg\",\"share_icon\":\"i.png\",\"comments_count\":\"3\"}}";
    }

    // AB-03
    @Test
    public void tappingAShopAdOpensTheShopWithItsStringIdAndCloses() throws Exception {
        // Opening an ad is expected to raise the application's current count by one.
        int before = EvveNiaApplication.get().getCurrent();
        AdvertisementActivity a = show("{\"type\":\"3\",\"image\":\"a.jpg\",\"group_data\":{\"id\":\"12\",\"item_type\":\"1\","
                + "\"tag\":\"t\",\"image\":\"g.jpg\",\"subtitle\":\"s\",\"title\":\"店\"}}");
        assertEquals(before + 1, EvveNiaApplication.get().getCurrent());

        a.findViewById(R.id.iv_adv).performClick();

        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(CustormersDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id from group_data arrives as the string "12", and the ad finishes with
        // RESULT_OK.
        assertEquals("12", shop.getStringExtra("id"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void adsWithoutDataReturnTheTabToSwitchTo() {
        // Type 6 without data gives tab 1. Type 3 without group_data gives tab 2 and starts no
        // screen.
        AdvertisementActivity haitao = show("{\"type\":\"6\",\"image\":\"a.jpg\"}");
        haitao.findViewById(R.id.iv_adv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(haitao).getResultCode());
        assertEquals(1, shadowOf(haitao).getResultIntent().getIntExtra("tab", 0));

        AdvertisementActivity shop = show("{\"type\":\"3\",\"image\":\"a.jpg\"}");
        shop.findViewById(R.id.iv_adv).performClick();
        assertEquals(2, shadowOf(shop).getResultIntent().getIntExtra("tab", 0));
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void voteAdsOpenByStatusOrSayWhyNot() {
        // Status 3 opens the vote list, passing introduce_banner as banner_url.
        AdvertisementActivity list = show(vote(3));
        list.findViewById(R.id.iv_adv).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewVoteSubjectListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("media/b.jpg", next.getStringExtra("banner_url"));

        // Status 0 is refused as not yet started, and status 5 as already over.
        AdvertisementActivity early = show(vote(0));
        early.findViewById(R.id.iv_adv).performClick();
        assertEquals("活动尚未开始", toastText());
        assertNull(shadowOf(early).getNextStartedActivity());

        AdvertisementActivity over = show(vote(5));
        over.findViewById(R.id.iv_adv).performClick();
        assertEquals("活动已经结束", toastText());
    }

    @Test
    public void closesByItselfWithinThreeSeconds() {
        AdvertisementActivity a = show(vote(1));
        // Advancing the main looper by three seconds is enough for the ad to finish on its own
        // with RESULT_OK.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
