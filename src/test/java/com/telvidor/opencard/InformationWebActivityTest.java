package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import testsupport.AppTestCase;

public class InformationWebActivityTest extends AppTestCase {

    // FM-20
    @Test
    public void anItemsDescriptionPageIsLoadedFromTheServer() throws Exception {
        InformationWebActivity a = open(InformationWebActivity.class,
                new Intent(app, InformationWebActivity.class).putExtra("item_id", "77").putExtra("url", "ignored"));
        WebView web = a.findViewById(R.id.informaiton_webview);
        assertEquals(backend.url() + "/item_detail_description/id/77", shadowOf(web).getLastLoadedUrl());

        InformationWebActivity page = open(InformationWebActivity.class,
                new Intent(app, InformationWebActivity.class).putExtra("url", "static/help.html"));
        assertEquals(backend.url() + "static/help.html",
                shadowOf((WebView) page.findViewById(R.id.informaiton_webview)).getLastLoadedUrl());
    }
}
