/*
 * Opens pages that only show a layout and a title, and checks each title bar and that the back
 * view finishes the page. The assist menu is also checked to start the news screen and the
 * customers screen.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import testsupport.AppTestCase;

/** Pages that only show their layout and title, and the assist menu. */
public class StaticPagesTest extends AppTestCase {

    /**
     * bar_text must hold the given title exactly, and bar_back must finish the activity.
     */
    private void showsTitleAndCloses(Class<? extends Activity> page, String title) {
        Activity a = open(page);
        assertEquals(title, ((TextView) a.findViewById(R.id.bar_text)).getText().toString());
        a.findViewById(R.id.bar_back).performClick();
        assertTrue(a.isFinishing());
    }

    // AB-02
    @Test
    public void youyiPlaceholderOpens() {
        // Only the window being shown is checked; no title bar text is read.
        Activity a = open(ActivityYouyi.class);
        assertTrue(a.getWindow().getDecorView().isShown());
    }

    // AB-09
    @Test
    public void applyForCardPage() {
        showsTitleAndCloses(ApplyHandlerCardActivity.class, "申请办卡");
    }

    // AB-21
    @Test
    public void bankCardRechargePage() {
        showsTitleAndCloses(BankCardOnlineReChargeActivity.class, "银行在线充值");
    }

    // AB-11
    @Test
    public void assistMenuOpensNewsAndShops() {
        AssistActivity a = open(AssistActivity.class);
        assertEquals("辅助", ((TextView) a.findViewById(R.id.bar_text)).getText().toString());
        a.findViewById(R.id.assist_new1).performClick();
        android.content.Intent news = shadowOf(a).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), news.getComponent().getClassName());
        // The news screen is started with a yuan extra whose value is yuan.
        assertEquals("yuan", news.getStringExtra("yuan"));
        a.findViewById(R.id.assist_customers).performClick();
        assertEquals(CustomersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
