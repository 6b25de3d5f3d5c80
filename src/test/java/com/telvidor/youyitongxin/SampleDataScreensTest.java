/*
 * Tests of screens that fill themselves without the backend: the contract screen with its tariff
 * lists, the arrears list and the data add-on list. Each is checked for row counts, a shown value
 * and, where asserted, no request at all. The prepaid-call screen is the exception, since it
 * queries call records for the stored number.
 */
package com.telvidor.youyitongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.ProgressBar;

import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class SampleDataScreensTest extends AppTestCase {

    // AY-20
    @Test
    public void contractLeadsToTariffsAndBooking() throws Exception {
        MyComboActivity a = open(MyComboActivity.class);
        assertTrue(shows(a.getWindow().getDecorView(), "合同信息"));
        assertEquals(80, ((ProgressBar) a.findViewById(R.id.pb_heyue)).getSecondaryProgress());
        a.findViewById(R.id.tv_detail).performClick();
        assertEquals(ExecuteComboActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        a.findViewById(R.id.tv_other_combo).performClick();
        // ComboCharge is opened with the intent the click started, as Android would.
        ComboCharge tariffs = open(ComboCharge.class, awaitStarted(a));
        ListView ordered = tariffs.findViewById(R.id.lv_ordered);
        assertEquals(5, ordered.getAdapter().getCount());
        assertEquals(3, ((ListView) tariffs.findViewById(R.id.lv_other_combo)).getAdapter().getCount());
        // List rows have texts only once the list has laid out, so the test waits on the looper.
        until(() -> shows(ordered, "218.55€"));
        // The first row's own detail button leads to the same screen as the contract's.
        ordered.getChildAt(0).findViewById(R.id.tv_detail).performClick();
        assertEquals(ExecuteComboActivity.class.getName(), awaitStarted(tariffs).getComponent().getClassName());
        open(ExecuteComboActivity.class);
        // None of the screens opened in this test may have reached the backend.
        assertTrue(backend.requests().isEmpty());
    }

    // AY-21
    @Test
    public void arrearsShowTheNumberAndFiveRows() throws Exception {
        BillDueActivity a = open(BillDueActivity.class);
        assertTrue(shows(a.getWindow().getDecorView(), "688 888 888"));
        ListView rows = a.findViewById(R.id.lv_billdue);
        assertEquals(5, rows.getAdapter().getCount());
        // The sample amount is shown with three decimals and a euro sign.
        until(() -> shows(rows, "55.551€"));
        assertTrue(shows(rows, "未缴费"));
    }

    // AY-22
    @Test
    public void dataAddOnsAreListedWithoutAPurchase() throws Exception {
        TrafficOverlayActivity a = open(TrafficOverlayActivity.class);
        ListView rows = a.findViewById(R.id.lv_buy_flow);
        assertEquals(5, rows.getAdapter().getCount());
        until(() -> shows(rows, "2.5"));
        // settle gives any late request time to arrive before checking that none did.
        settle();
        assertTrue(backend.requests().isEmpty());
    }

    // AY-23
    @Test
    public void prepaidCallsAreQueriedForTheUsersNumber() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612 345 678");
        reply("query_cdr", BillDetailActivityTest.CDR);
        YucunActivity a = open(YucunActivity.class);
        String body = request("query_cdr").body;
        // The number is stored with spaces but sent without them: 612 345 678 becomes
        // AccessInfo_ObjectId=612345678. The page size is 5.
        assertTrue(body, body.contains("AccessInfo_ObjectId=612345678") && body.contains("PagingInfo_FetchRowNum=5"));
        assertTrue(shows(a.getWindow().getDecorView(), "合同卡预存话费"));
    }
}
