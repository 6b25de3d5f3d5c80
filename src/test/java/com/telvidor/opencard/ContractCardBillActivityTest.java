/*
 * Checks the contract bill list, which the screen builds from recharge data saved in shared
 * preferences under the uid followed by rechargeinfos. Rows are a bill header, then one row per
 * account whose charge list is not empty, a second header, and one row per phone line with its
 * status text. Clicking a bill opens BillDetailActivity, while header clicks start nothing.
 * hasText searches a row's view tree for text.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-14: the contract line's bill list, from the cached recharge data. */
public class ContractCardBillActivityTest extends AppTestCase {

    // CE-14
    @Test
    public void nonEmptyBillsAndLinesAreListedAndABillOpensItsDetail() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        // Three accounts with one, zero and two charges: the empty one is dropped, leaving two
        // entries in Constants.chagresList. Line statuses 1 and 3 must render as the two status
        // labels checked below.
        SharedPreferencesUtils.saveStringData(app, "77rechargeinfos", "{\"response_cuentaFacturacions\":["
                + "{\"response_charges\":[{\"charge\":10}]},{\"response_charges\":[]},{\"response_charges\":[{\"charge\":5},{\"charge\":2}]}],"
                + "\"lines\":[{\"phone_number\":\"612000001\",\"status\":1},{\"phone_number\":\"612000002\",\"status\":3}]}");
        ContractCardBillActivity screen = open(ContractCardBillActivity.class);
        ListView list = screen.findViewById(R.id.lv_contract_bill);
        assertEquals(2, Constants.chagresList.size());
        // The texts array covers seven positions: two headers, two bills, two lines and position
        // 3, which has no text check. The adapter reports one more row than that.
        assertEquals(7 + 1, list.getAdapter().getCount());
        String[] texts = {"我的账单", "账单1", "账单2", null, "我的手机号", "612000001", "612000002"};
        for (int i = 0; i < texts.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts[i] != null) {
                assertTrue(i + ": " + texts[i], hasText(row, texts[i]));
            }
        }
        assertTrue(hasText(list.getAdapter().getView(5, null, list), "正常"));
        assertTrue(hasText(list.getAdapter().getView(6, null, list), "停机"));

        // Positions 0 and 3 must start nothing. Position 2, the second bill, starts the detail
        // with bill_item_number 2.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 3, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.performItemClick(null, 2, 0);
        Intent detail = awaitStarted(screen);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("bill_item_number", -1));
    }

    /**
     * Depth-first search. A TextView matches on a substring, a ViewGroup matches if any descendant
     * does, and any other view never matches.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString().contains(text);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withoutCachedBillsTheListStillOpens() {
        // Only the uid is saved, so no rechargeinfos entry exists for it, yet the bill header must
        // still render.
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        ContractCardBillActivity screen = open(ContractCardBillActivity.class);
        ListView list = screen.findViewById(R.id.lv_contract_bill);
        assertTrue(hasText(list.getAdapter().getView(0, null, list), "我的账单"));
    }
}
