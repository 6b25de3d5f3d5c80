/*
 * Checks the bill detail of one contract line, picked by position from the global
 * Constants.chagresList. The bill_item_number extra 2 selects the second entry, so an empty
 * ChargesInfos is placed first. The first month's page is expected to open first with its tab
 * highlighted, and each month's subtotal is derived from its total and tax.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvidor.bean.Charges;
import com.telvidor.bean.ChargesInfos;
import com.telvidor.tool.Constants;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.AppTestCase;

/** AB-24: a contract card's bill detail. */
public class BillDetailActivityTest extends AppTestCase {

    /**
     * Builds one month's charges from a start date, tax and total, leaving every other field at
     * its default.
     */
    private static Charges month(String start, double tax, double total) {
        Charges c = new Charges();
        c.start_date = start;
        c.tax = tax;
        c.total_charge = total;
        return c;
    }

    // AB-24
    @Test
    public void showsSubtotalTaxAndTotalPerMonth() {
        ChargesInfos line = new ChargesInfos();
        // Months are listed newest first, and the first one, November, is the one expected on the
        // opening page.
        line.response_charges = new ArrayList<>(Arrays.asList(month("2026-11-01", 4.43, 25.50), month("2026-10-01", 2.10, 12.00)));
        Constants.chagresList = new ArrayList<>(Arrays.asList(new ChargesInfos(), line));
        BillDetailActivity a = open(BillDetailActivity.class,
                new Intent(app, BillDetailActivity.class).putExtra("bill_item_number", 2));
        View root = a.getWindow().getDecorView();
        assertTrue(shows(root, "2026年") && shows(root, "11月"));
        // The first month's subtotal is total minus tax: 25.50 - 4.43 = 21.07.
        assertTrue(shows(root, "21.07") && shows(root, "4.43") && shows(root, "25.50"));
        // it opens on the first month's page, with that month's tab highlighted
        assertEquals(0, a.findViewById(R.id.myscrollview).getScrollX());
        TextView firstTab = ((ViewGroup) a.findViewById(R.id.ll_month_container)).getChildAt(0).findViewById(R.id.tv_months);
        assertEquals(a.getResources().getColor(R.color.red), firstTab.getCurrentTextColor());

        // The title-bar button opens the cost history chart.
        a.findViewById(R.id.bar_complite).performClick();
        assertEquals(HistoryCostBarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
