/*
 * Covers three screens: a web page opened with url and title extras, the photo picker screen whose
 * add slots change after photos come back, and a placeholder screen that must open without
 * finishing. Page loads and activity results are driven by hand through Robolectric shadows, not
 * by real rendering or a real picker.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ralrorix.imagespickers.ImageSelectorActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.AppTestCase;

/** NR-19: the external recharge page; NR-25: the photo picker screen; NR-26: the operator placeholder. */
public class RechargeActivityTest extends AppTestCase {

    // NR-19
    @Test
    public void pageLoadsTheUrlUnderItsTitleAndBackCloses() throws Exception {
        RechargeActivity a = open(RechargeActivity.class, new Intent(app, RechargeActivity.class)
                .putExtra("url", backend.url() + "brand/7").putExtra("title", "品牌专区"));
        assertTrue(shows(a.getWindow().getDecorView(), "品牌专区"));
        WebView web = a.findViewById(R.id.recharge_webview);
        assertEquals(backend.url() + "brand/7", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does not finish loads by itself, so onPageFinished is called by hand;
        // after it the loading layout must be hidden and the web view shown.
        shadowOf(web).getWebViewClient().onPageFinished(web, backend.url() + "brand/7");
        assertFalse(a.findViewById(R.id.recharge_linear).isShown());
        assertTrue(web.isShown());
        a.findViewById(R.id.bar_back).performClick();
        assertTrue(a.isFinishing());
    }

    // NR-25
    @Test
    public void pickedPhotosMoveTheAddSlot() throws Exception {
        PikerImageActivity a = open(PikerImageActivity.class);
        a.findViewById(R.id.ivClick).performClick();
        Intent picker = awaitStarted(a);
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Two paths are returned under select_result. With two images, the test expects ivClick to
        // be invisible, ivClick2 to take clicks and ivClick1 to no longer take them.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"))));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ivClick).getVisibility());
        assertTrue(a.findViewById(R.id.ivClick2).isClickable());
        assertFalse(a.findViewById(R.id.ivClick1).isClickable());
    }

    // NR-26
    @Test
    public void operatorPlaceholderOpens() {
        OperatorSelectActivity a = open(OperatorSelectActivity.class);
        // Not finishing right away and having a shown decor view is all that is asserted for this
        // screen.
        assertFalse(a.isFinishing());
        assertTrue(a.getWindow().getDecorView().isShown());
    }
}
