/*
 * Opens the yellow pages and checks that the list has one row for each entry of the phones array
 * and that one row shows 112. Tapping the first row and then the first choice in the dialog must
 * start a direct call with the Spanish +34 prefix. The back button in the bar finishes the page.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** SZ-29: the Spanish yellow pages. */
public class YellowPageActivityTest extends AppTestCase {

    // SZ-29
    @Test
    public void aNumberTappedInTheListIsCalledInSpain() throws Exception {
        YellowPageActivity page = open(YellowPageActivity.class);
        ListView list = page.findViewById(R.id.yellow_list);
        String[] phones = page.getResources().getStringArray(R.array.phones);
        assertEquals(phones.length, list.getAdapter().getCount());
        assertTrue(shows(list, "112"));

        // Tapping a row does not dial straight away; it raises an AlertDialog, and only choosing
        // item 0 in that dialog's list starts the call, here "tel:+34112" for the number 112.
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(0);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34112", call.getDataString());

        page.findViewById(R.id.bar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
