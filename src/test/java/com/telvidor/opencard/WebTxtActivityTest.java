/*
 * Covers the web text screen, which loads one of two pages depending on the type extra. The tests
 * read the loaded URL through the WebView shadow and check the title text and the back button. The
 * second test calls the page's file chooser directly on the WebChromeClient and checks that the
 * picked image is passed back to the page's callback.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** SZ-28: the terms of use and the privacy policy. */
public class WebTxtActivityTest extends AppTestCase {

    // SZ-28
    @Test
    public void privacyAndTermsLoadTheirPagesAndBackCloses() throws Exception {
        // The type yingsi selects one page; an intent without that extra loads the other page,
        // shown below.
        WebTxtActivity privacy = open(WebTxtActivity.class, new Intent(app, WebTxtActivity.class).putExtra("type", "yingsi"));
        assertEquals("http://oss.appvendor.example/static/userprotocol.html",
                shadowOf((WebView) privacy.findViewById(R.id.pay_webview)).getLastLoadedUrl());
        assertTrue(shows(privacy.getWindow().getDecorView(), "使用条款"));

        WebTxtActivity terms = open(WebTxtActivity.class);
        assertEquals("http://www.appvendor.example/home/tos/tos",
                shadowOf((WebView) terms.findViewById(R.id.pay_webview)).getLastLoadedUrl());
        // The back button in the screen's bar must finish the activity.
        terms.findViewById(R.id.webpay_bar_back).performClick();
        assertTrue(terms.isFinishing());
    }

    // SZ-28: a file input on the page gets the picked image.
    @Test
    public void aPickedImageReachesThePage() {
        WebTxtActivity a = open(WebTxtActivity.class);
        WebView web = a.findViewById(R.id.pay_webview);
        // A one-element holder lets the lambda store the Uri array it receives.
        Uri[][] got = new Uri[1][];
        // The chooser must start an activity for result, and the answer has to reach this
        // callback.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> got[0] = v, null);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/1");
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The picked Uri arrives as a one-element array, the shape a WebView file input expects.
        assertArrayEquals(new Uri[]{photo}, got[0]);
    }
}
