/*
 * Checks the office list rows and one shop page reached from them. The Madrid row opens
 * BusinessMZActivity and the Fuenlabrada row opens its shop page. On that page the telephone row
 * starts the call dialog with a non-empty number, and the address row shows a dialog asking
 * whether to install Google Maps.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class MobileOfficeActivityTest extends AppTestCase {

    // FM-10
    @Test
    public void shopRowsOpenTheirPagesAndFuenlabradaOffersCallsAndMaps() throws Exception {
        MobileOfficeActivity office = open(MobileOfficeActivity.class);
        office.findViewById(R.id.assistant_madridz).performClick();
        assertEquals(BusinessMZActivity.class.getName(), awaitStarted(office).getComponent().getClassName());
        office.findViewById(R.id.assistant_fuenlabradaf).performClick();
        Intent next = awaitStarted(office);
        assertEquals(FuenlabradafWActivity.class.getName(), next.getComponent().getClassName());

        // Opened with the intent the office list produced, so the shop page sees the same extras.
        FuenlabradafWActivity shop = open(FuenlabradafWActivity.class, next);
        shop.findViewById(R.id.business_telephone).performClick();
        Intent call = awaitStarted(shop);
        assertEquals(DialogCallPhoneActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getStringExtra("phone").length() > 0);
        // The number shown in the dialog must be the same text as the number dialled.
        assertEquals(call.getStringExtra("phone"), call.getStringExtra("phoneshow"));

        shop.findViewById(R.id.business_address).performClick();
        // The address tap shows a dialog instead of starting an activity, so the latest dialog is
        // fetched from ShadowDialog.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否安装谷歌地图"));
    }
}
