/*
 * Checks which address the web page screen loads, and that a closed page can be garbage collected.
 * When an item_id extra is present it overrides url and builds an item description address. A url
 * on its own is appended to the backend root.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

import testsupport.AppTestCase;

public class InformationWebActivityTest extends AppTestCase {

    // FM-20
    @Test
    public void anItemsDescriptionPageIsLoadedFromTheServer() throws Exception {
        InformationWebActivity a = open(InformationWebActivity.class,
                new Intent(app, InformationWebActivity.class).putExtra("item_id", "77").putExtra("url", "ignored"));
        WebView web = a.findViewById(R.id.informaiton_webview);
        // With item_id 77 the loaded URL is the backend root plus /item_detail_description/id/77,
        // and the url extra plays no part.
        assertEquals(backend.url() + "/item_detail_description/id/77", shadowOf(web).getLastLoadedUrl());

        InformationWebActivity page = open(InformationWebActivity.class,
                new Intent(app, InformationWebActivity.class).putExtra("url", "static/help.html"));
        // The url extra is joined to the root with no slash added, so static/help.html follows the
        // root directly.
        assertEquals(backend.url() + "static/help.html",
                shadowOf((WebView) page.findViewById(R.id.informaiton_webview)).getLastLoadedUrl());
    }

    // A page closed with back is not held on to after the next page opens
    @Test
    public void aPageClosedWithBackIsLetGo() {
        Intent intent = new Intent(app, InformationWebActivity.class).putExtra("url", "static/help.html");
        ActivityController<InformationWebActivity> first = Robolectric.buildActivity(InformationWebActivity.class, intent).setup();
        tap(first.get().findViewById(R.id.bar_back));
        // Once the controller variable is cleared only this weak reference remains. Any other
        // object still pointing at the closed activity would keep it alive and fail the null
        // check.
        WeakReference<InformationWebActivity> closed = new WeakReference<>(first.get());
        first.pause().stop().destroy();
        first = null;

        // Opening a second page with the same intent checks that nothing shared between pages
        // keeps the first one reachable.
        open(InformationWebActivity.class, intent);
        System.gc();
        assertNull(closed.get());
    }
}
