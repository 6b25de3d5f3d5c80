package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-28: the terms of use and the privacy policy. */
public class WebTxtActivityTest extends AppTestCase {

    // SZ-28
    @Test
    public void privacyAndTermsLoadTheirPagesAndBackCloses() throws Exception {
        WebTxtActivity privacy = open(WebTxtActivity.class, new Intent(app, WebTxtActivity.class).putExtra("type", "yingsi"));
        assertEquals("http://oss.appvendor.example/static/userprotocol.html",
                shadowOf((WebView) privacy.findViewById(R.id.pay_webview)).getLastLoadedUrl());
        assertTrue(shows(privacy.getWindow().getDecorView(), "使用条款"));

        WebTxtActivity terms = open(WebTxtActivity.class);
        assertEquals("http://www.appvendor.example/home/tos/tos",
                shadowOf((WebView) terms.findViewById(R.id.pay_webview)).getLastLoadedUrl());
        terms.findViewById(R.id.webpay_bar_back).performClick();
        assertTrue(terms.isFinishing());
    }
}
