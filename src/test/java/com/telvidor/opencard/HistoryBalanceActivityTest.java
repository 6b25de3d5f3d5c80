/*
 * Checks that the balance history screen reads the history cached in preferences for the current
 * user. It shows the history both as a chart and as a list under one header, with the later-dated
 * entry expected at position 2.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class HistoryBalanceActivityTest extends AppTestCase {

    // FM-14
    @Test
    public void theCachedBalancesShowAsChartAndNewestFirstList() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        // The cache key is the uid followed by "rechargeinfos", so with uid "42" the screen reads
        // "42rechargeinfos".
        SharedPreferencesUtils.saveStringData(app, "42rechargeinfos", "{\"balances\":["
                + "{\"date\":\"20250105\",\"charge\":\"5.5\",\"fecha_preexp\":\"20250301\"},"
                + "{\"date\":\"20250210\",\"charge\":\"12.0\",\"fecha_preexp\":\"20250401\"}]}");
        HistoryBalanceActivity a = open(HistoryBalanceActivity.class);
        ListView list = a.findViewById(R.id.lv_history_balances);
        assertEquals(1, list.getHeaderViewsCount());
        // The adapter count is one header plus three entries, even though only two balances are
        // cached.
        assertEquals(1 + 3, list.getAdapter().getCount());
        // Position 2 must hold the later cached entry, dated 20250210, with charge 12.0.
        View newest = list.getAdapter().getView(2, null, list);
        assertEquals("20250210", ((TextView) newest.findViewById(R.id.tv_recharge_date)).getText().toString());
        assertEquals("12.0", ((TextView) newest.findViewById(R.id.tv_recharge_balances)).getText().toString());
        assertTrue(shows(list, "余额日期"));
    }
}
