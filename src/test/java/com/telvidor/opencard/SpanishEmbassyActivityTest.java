/*
 * Walks the embassy menu: each row either starts another screen or opens a web page, and the
 * consular call row lists a number in a dialog, where picking it starts a call. The click helper
 * taps a view and returns the next started intent, so each assertion checks exactly one tap. The
 * last row is tapped only after the page has been swiped up twice with synthetic touch events.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

public class SpanishEmbassyActivityTest extends AppTestCase {

    /**
     * Returns null if the tap started nothing, and the chained getters in the callers would then
     * throw.
     */
    private Intent click(SpanishEmbassyActivity embassy, int id) {
        embassy.findViewById(id).performClick();
        return shadowOf(embassy).getNextStartedActivity();
    }

    // SZ-09
    @Test
    public void embassyRowsOpenTheirPagesAndTheConsularNumberIsCalled() throws Exception {
        SpanishEmbassyActivity embassy = open(SpanishEmbassyActivity.class);
        assertTrue(shows(embassy.getWindow().getDecorView(), "马德里大使馆"));

        assertEquals(EmbassyAddressActivity.class.getName(), click(embassy, R.id.iv_embassy_address).getComponent().getClassName());
        assertEquals(QuerypassportActivity.class.getName(), click(embassy, R.id.iv_embassy_recive_passport).getComponent().getClassName());
        assertEquals("embassy", click(embassy, R.id.iv_embassy_qrcode).getStringExtra("tag"));
        // The visa and travel-tip rows start ACTION_VIEW intents with web addresses as data.
        Intent visa = click(embassy, R.id.ll_visa);
        assertEquals(Intent.ACTION_VIEW, visa.getAction());
        assertEquals("http://www.visaforchina.org/MAD_ZH/", visa.getDataString());
        assertEquals("http://es.chineseembassy.org/chn/lxtx/", click(embassy, R.id.ll_travel_tips).getDataString());

        embassy.findViewById(R.id.ll_lingshi_call).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking item 0 starts an ACTION_CALL with +34 in front of the number.
        shadowOf(dialog.getListView()).performItemClick(0);
        Intent call = shadowOf(embassy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34699089086", call.getDataString());

        Intent tax = click(embassy, R.id.ll_totalrefundamount);
        assertEquals(TaxrebatecalculatorActivity.class.getName(), tax.getComponent().getClassName());
        // The calculator screen is then launched from that same intent to check that it opens and
        // shows its content.
        assertTrue(open(TaxrebatecalculatorActivity.class, tax).findViewById(android.R.id.content).isShown());

        // 领事部, the last row, lies below a small screen's edge until the page is swiped up.
        View page = embassy.getWindow().getDecorView();
        // Each swipe presses at 80% of the page height, moves up in ten steps of 6% spaced 30 ms
        // apart (0.8 − 0.06 × 10 = 0.2), and lifts at 20% after 330 ms.
        float x = page.getWidth() / 2f;
        for (int swipe = 0; swipe < 2; swipe++) {
            long t = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, page.getHeight() * 0.8f, 0));
            for (int step = 1; step <= 10; step++) {
                page.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * step, MotionEvent.ACTION_MOVE, x, page.getHeight() * (0.8f - 0.06f * step), 0));
            }
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, page.getHeight() * 0.2f, 0));
            // Idling the main looper lets each swipe's scroll finish before the next swipe starts.
            ShadowLooper.idleMainLooper();
        }
        tap(embassy.findViewById(R.id.ll_lingshibu));
        assertEquals("http://es.chineseembassy.org/chn/lqsw/lingshi/", shadowOf(embassy).getNextStartedActivity().getDataString());
    }
}
