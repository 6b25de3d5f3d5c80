/*
 * Loads the reviews of one item, checks how a review row renders, likes that review, and opens its
 * photos. The item id comes in as an extra and is sent form-encoded with page 0. The like is
 * checked twice: once in the outgoing request, and once in the icon after the main looper runs.
 * Tapping a photo must hand every image of that review to the photo screen.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** AB-29: the buyer show (item reviews) with likes. */
public class BuyerShowActivityTest extends AppTestCase {

    // AB-29
    @Test
    public void showsTheReviewsOfAnItemAndLikesOne() throws Exception {
        // One review with a star value of "4" and two images; those values are checked in the
        // text, the like and the photo tap below.
        reply("haitao/get_haitao_comment", "{\"data\":[{\"id\":\"5\",\"username\":\"买家甲\",\"content\":\"很好用\","
                + "\"time\":\"2026-12-01\",\"star\":\"4\",\"zan\":false,\"images\":[\"p1.jpg\",\"p2.jpg\"]}]}");
        reply("haitao/haitao_up_comment", "{\"result\":\"true\"}");
        BuyerShowActivity a = open(BuyerShowActivity.class, new Intent(app, BuyerShowActivity.class).putExtra("item_id", "77"));
        String body = request("haitao/get_haitao_comment").body;
        // The body is form-encoded, and paging starts at 0, not 1.
        assertTrue(body, body.contains("item_id=77") && body.contains("page=0"));
        View root = a.getWindow().getDecorView();
        // The star value "4" is shown as "4分".
        assertTrue(shows(root, "很好用") && shows(root, "4分") && shows(root, "买家甲"));

        View row = ((RecyclerView) a.findViewById(R.id.swipe_target)).getChildAt(0);
        // Tapping the like icon of the first row must send a like for that review's id, 5.
        row.findViewById(R.id.iv_zan).performClick();
        assertTrue(request("haitao/haitao_up_comment").body.startsWith("comment_id=5"));
        // The icon only changes after queued main-thread work has run, so the looper is drained
        // before the row is read again.
        ShadowLooper.idleMainLooper();
        // The row is looked up again, because the list may have rebound it after the like.
        row = ((RecyclerView) a.findViewById(R.id.swipe_target)).getChildAt(0);
        // After a like the icon is the zan2 drawable, checked through the resource it was created
        // from.
        assertEquals(R.drawable.zan2, shadowOf(((ImageView) row.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());

        ((ViewGroup) row.findViewById(R.id.ll_photo)).getChildAt(0).performClick();
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(TradeShoeActivity.class.getName(), photos.getComponent().getClassName());
        // Tapping either photo passes the whole list, so both served images arrive, giving a size
        // of 2.
        assertEquals(2, photos.getStringArrayListExtra("lists").size());
    }
}
