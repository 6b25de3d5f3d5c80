/*
 * Drives the phone picker with a comma-separated phone extra. A dialog lists the numbers, and
 * either a dialog item or a screen button starts an ACTION_CALL to the digits with spaces removed
 * and +34 in front. A single number leaves the second button hidden, and cancel finishes the
 * screen without calling.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class SelectPhoneActivityTest extends AppTestCase {

    private SelectPhoneActivity open(String phone) {
        return open(SelectPhoneActivity.class, new Intent(app, SelectPhoneActivity.class).putExtra("phone", phone));
    }

    // SZ-05
    @Test
    public void pickingANumberCallsItWithTheSpanishPrefix() throws Exception {
        // Two numbers, the first written with spaces; the choice dialog is already showing once
        // the screen is open.
        SelectPhoneActivity select = open("912 345 678,600111222");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "请选择电话号码"));
        // Item 1 is the second number, 600111222, so the call goes to tel:+34600111222.
        shadowOf(dialog.getListView()).performItemClick(1);
        Intent call = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34600111222", call.getDataString());

        Button first = select.findViewById(R.id.yellow_phone1);
        // The button label drops the spaces of "912 345 678".
        assertEquals("912345678", first.getText().toString());
        first.performClick();
        assertEquals("tel:+34912345678", shadowOf(select).getNextStartedActivity().getDataString());
        assertTrue(select.isFinishing());

        SelectPhoneActivity single = open("934567890");
        assertEquals(View.GONE, single.findViewById(R.id.yellow_phone2).getVisibility());
        single.findViewById(R.id.yellow_cancel).performClick();
        // Cancel starts nothing, so the next started intent is null.
        assertEquals(null, shadowOf(single).getNextStartedActivity());
        assertTrue(single.isFinishing());
    }
}
