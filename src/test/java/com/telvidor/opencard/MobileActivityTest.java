/*
 * Follows a mobile plan from the list to its detail and on to opening a card. Tapping the first
 * row passes number 0, the detail screen fetches a buy address and shows it, and submitting starts
 * the card-opening screen. A second detail opened with number 1 is checked only for broadband
 * text.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import testsupport.AppTestCase;

public class MobileActivityTest extends AppTestCase {

    // FM-25
    @Test
    public void theXiyouPlanShowsWhereToBuyAndLeadsToOpeningACard() throws Exception {
        MobileActivity plans = open(MobileActivity.class);
        ListView list = plans.findViewById(R.id.evvenia_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = awaitStarted(plans);
        assertEquals(MobileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("number", -1));

        // Stubbed before the detail opens so the address call the screen makes gets this answer.
        reply("xiyou_address", "{\"result\":true,\"data\":\"马德里友谊营业厅，Calle Mayor 1\"}");
        MobileDetailActivity a = open(MobileDetailActivity.class, detail);
        assertEquals("西游卡", ((TextView) a.findViewById(R.id.bar_text)).getText().toString());
        // The address text is read only after the xiyou_address request has been recorded, so the
        // reply has had its chance to land.
        request("xiyou_address");
        assertEquals("马德里友谊营业厅，Calle Mayor 1", ((TextView) a.findViewById(R.id.mobile_howbuy)).getText().toString());
        a.findViewById(R.id.mobile_submit).performClick();
        Intent open = awaitStarted(a);
        assertEquals(OpencordActivity.class.getName(), open.getComponent().getClassName());
        // The "phone" extra carries the plan number as the string "0", not a phone number.
        assertEquals("0", open.getStringExtra("phone"));

        // Built directly rather than taken from a list tap, to reach the second plan with number
        // 1.
        MobileDetailActivity broadband = open(MobileDetailActivity.class,
                new Intent(app, MobileDetailActivity.class).putExtra("number", 1));
        assertTrue(shows(broadband.getWindow().getDecorView(), "宽带"));
    }
}
