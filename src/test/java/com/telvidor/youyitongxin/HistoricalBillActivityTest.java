/*
 * Feeds query_invoice XML built by invoice and follows the history from ZhangdanActivity into
 * HistoricalBillActivity and then into the bill detail. invoice dates each cycle relative to
 * today, so the expected labels are also computed from the current month. The tests check last
 * month's total, switching months under the chart and a Spanish locale with comma decimals. They
 * also check that the detail intent carries the invoice, "detail" and the chosen month.
 */
package com.telvidor.youyitongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import testsupport.AppTestCase;

public class HistoricalBillActivityTest extends AppTestCase {

    /** An invoice whose bill cycle starts monthsAgo months before this month. */
    static String invoice(int monthsAgo, String type, String amount, String num) {
        // Setting the day to 1 first makes each cycle start on the first of a month and end on the
        // first of the following month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        // Times are a yyyyMMdd date plus "000000" for midnight, giving the same 14-digit form the
        // bill queries use.
        String start = new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + "000000";
        c.add(Calendar.MONTH, 1);
        String end = new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + "000000";
        // num becomes InvoiceNum, type ChargeType and amount the raw InvoiceAmt; the assertions
        // show 25500000 displayed as "25.5" and 18000000 as "18".
        return "<InvoiceInfo><InvoiceNum>" + num + "</InvoiceNum><ChargeType>" + type + "</ChargeType><InvoiceAmt>" + amount
                + "</InvoiceAmt><BillCycleInfo><StartTime>" + start + "</StartTime><EndTime>" + end + "</EndTime></BillCycleInfo></InvoiceInfo>";
    }

    // AY-17
    @Test
    public void historyShowsTheLastBillAndOpensItsItemisedRecords() throws Exception {
        // There are four invoices: INV1 last month with type N, INV2 two months back, INV3 also
        // last month but with type DNT, and INV4 nine months back. The expected last-month total
        // of 25.5 is INV1 alone, so the DNT invoice is not added in.
        reply("query_invoice", "<QueryInvoiceRspMsg>" + invoice(1, "N", "25500000", "INV1") + invoice(2, "N", "18000000", "INV2")
                + invoice(1, "DNT", "99000000", "INV3") + invoice(9, "N", "77000000", "INV4") + "</QueryInvoiceRspMsg>");
        ZhangdanActivity list = open(ZhangdanActivity.class, new Intent(app, ZhangdanActivity.class)
                .putExtra("phoneNumber", "612345678").putExtra("newSimType", "1"));
        // The history link is reached after pressing tv_expand; the number then shows with spaces
        // as "612 345 678".
        list.findViewById(R.id.tv_expand).performClick();
        until(() -> shows(list.getWindow().getDecorView(), "612 345 678"));
        assertTrue(shows(list.getWindow().getDecorView(), "正常使用"));
        list.findViewById(R.id.tv_historybill).performClick();
        HistoricalBillActivity a = open(HistoricalBillActivity.class, awaitStarted(list));
        assertTrue(request("query_invoice").body.contains("AccessInfo_ObjectId=612345678"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based, hence the + 1 in the heading.
        assertTrue(shows(a.getWindow().getDecorView(), (last.get(Calendar.MONTH) + 1) + "月份账单总额"));
        assertTrue(shows(a.getWindow().getDecorView(), "25.5"));
        // tv_1 selects the month two months back (total 18) and tv_2 selects last month (total
        // 25.5).
        tap(a.findViewById(R.id.tv_1)); // the month labels under the chart choose a month
        assertEquals("18", ((android.widget.TextView) a.findViewById(R.id.tv_monthcost)).getText().toString());
        tap(a.findViewById(R.id.tv_2));
        assertEquals("25.5", ((android.widget.TextView) a.findViewById(R.id.tv_monthcost)).getText().toString());

        // With VerifyMode "Finger" and a LoginTime of now, the click starts BillDetailActivity
        // directly.
        SharedPreferencesUtils.saveStringData(app, "VerifyMode", "Finger");
        SharedPreferencesUtils.saveStringData(app, "LoginTime", System.currentTimeMillis() + "");
        a.findViewById(R.id.ll_query_bill_detail).performClick();
        Intent detail = awaitStarted(a);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("INV1", detail.getStringExtra("invoice_id"));
        assertEquals("detail", detail.getStringExtra("from_where"));
        // startTime is last month as yyyyMM, the cycle of the selected INV1.
        assertEquals(new SimpleDateFormat("yyyyMM").format(last.getTime()), detail.getStringExtra("startTime"));
    }

    // AY-17: the history opens for a user whose phone writes decimals with a comma.
    @Test
    @Config(qualifiers = "es-rES")
    public void historyOpensUnderACommaDecimalLocale() throws Exception {
        // The es-rES qualifier gives a locale that writes decimals with a comma; the page must
        // still open and show its heading with amounts such as 25.5.
        reply("query_invoice", "<QueryInvoiceRspMsg>" + invoice(1, "N", "25500000", "INV1") + invoice(2, "N", "18000000", "INV2")
                + "</QueryInvoiceRspMsg>");
        ZhangdanActivity list = open(ZhangdanActivity.class, new Intent(app, ZhangdanActivity.class)
                .putExtra("phoneNumber", "612345678").putExtra("newSimType", "1"));
        list.findViewById(R.id.tv_expand).performClick();
        until(() -> shows(list.getWindow().getDecorView(), "612 345 678"));
        list.findViewById(R.id.tv_historybill).performClick();
        HistoricalBillActivity a = open(HistoricalBillActivity.class, awaitStarted(list));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        until(() -> shows(a.getWindow().getDecorView(), (last.get(Calendar.MONTH) + 1) + "月份账单总额"));
    }

    // AY-17: choosing an earlier month under the chart names that month and asks for its records.
    @Test
    public void anEarlierMonthChosenUnderTheChartIsTheOneNamed() throws Exception {
        reply("query_invoice", "<QueryInvoiceRspMsg>" + invoice(1, "N", "25500000", "INV1") + invoice(2, "N", "18000000", "INV2")
                + "</QueryInvoiceRspMsg>");
        // The page is opened straight from an intent with the extras, so it fetches the invoices
        // itself; the wait below makes sure the month labels exist before the tap.
        HistoricalBillActivity a = open(HistoricalBillActivity.class, new Intent(app, HistoricalBillActivity.class)
                .putExtra("phoneNumber", "612345678").putExtra("newSimType", "1"));
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        until(() -> a.findViewById(R.id.tv_1).isShown());
        tap(a.findViewById(R.id.tv_1));
        // The heading names the month two months before the current one, with the same + 1 for the
        // zero-based month.
        assertEquals((earlier.get(Calendar.MONTH) + 1) + "月份账单总额", ((android.widget.TextView) a.findViewById(R.id.tv_month)).getText().toString());
        SharedPreferencesUtils.saveStringData(app, "VerifyMode", "Finger");
        SharedPreferencesUtils.saveStringData(app, "LoginTime", System.currentTimeMillis() + "");
        a.findViewById(R.id.ll_query_bill_detail).performClick();
        // The detail request uses the month chosen under the chart, not last month.
        assertEquals(new SimpleDateFormat("yyyyMM").format(earlier.getTime()), awaitStarted(a).getStringExtra("startTime"));
    }
}
