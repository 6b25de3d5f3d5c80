/*
 * Checks both ways the banner page gets its address. A pushed notice's id extra is appended to
 * Constants.url plus banner/bannerdetail/id/, while a home banner's HomeBannerInfo carries a full
 * address that is loaded as it is. The title extra must be shown. The title-bar share text, read
 * back from the toast, must contain both the title and the page address.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telvidor.bean.HomeBannerInfo;
import com.telvidor.tool.Constants;

import org.junit.Test;

import testsupport.AppTestCase;

/** AB-22: a banner or notice page. */
public class BannerDetailsActivityTest extends AppTestCase {

    // AB-22
    @Test
    public void aPushedNoticeLoadsByIdAndSharesItsPage() {
        BannerDetailsActivity a = open(BannerDetailsActivity.class, new Intent(app, BannerDetailsActivity.class)
                .putExtra("id", "12").putExtra("title", "停机公告"));
        // For id 12 the page is Constants.url followed by banner/bannerdetail/id/12.
        String page = Constants.url + "banner/bannerdetail/id/12";
        assertEquals(page, shadowOf((WebView) a.findViewById(R.id.wv_news_details)).getLastLoadedUrl());
        assertTrue(shows(a.getWindow().getDecorView(), "停机公告"));
        // The share button's text must name the notice and its page.
        a.findViewById(R.id.bar_complite).performClick();
        assertTrue(toastText(), toastText().contains("停机公告") && toastText().contains(page));
    }

    @Test
    public void aHomeBannerLoadsItsOwnAddress() {
        // The first constructor argument is the address loaded, without Constants.url in front.
        HomeBannerInfo banner = new HomeBannerInfo("https://example.org/b/3", "活动", "b.jpg");
        BannerDetailsActivity a = open(BannerDetailsActivity.class,
                new Intent(app, BannerDetailsActivity.class).putExtra("data", banner));
        assertEquals("https://example.org/b/3", shadowOf((WebView) a.findViewById(R.id.wv_news_details)).getLastLoadedUrl());
    }
}
