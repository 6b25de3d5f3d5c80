/*
 * Clicks through the Dream Home page. The four house tiles open HouseActivity numbered 1 to 4 in
 * array order. The phone row opens a call dialog whose button dials a fixed number, and the email
 * row opens a chooser wrapping a mail intent with one recipient. The remaining rows open the copy
 * dialog, a web address and ImmigrantActivity.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-19: the Dream Home promotion page. */
public class DreamHomeActivityTest extends AppTestCase {

    // CE-19
    @Test
    public void tilesAndContactRowsOpenTheirScreens() throws Exception {
        DreamHomeActivity screen = open(DreamHomeActivity.class);
        int[] houses = {R.id.dream_madrid1, R.id.dream_madrid2, R.id.dream_barcelon1, R.id.dream_barcelon2};
        for (int i = 0; i < houses.length; i++) {
            screen.findViewById(houses[i]).performClick();
            Intent house = awaitStarted(screen);
            assertEquals(HouseActivity.class.getName(), house.getComponent().getClassName());
            // The number extra is the tile's index plus one, so dream_madrid1 gives 1 and
            // dream_barcelon2 gives 4.
            assertEquals(i + 1, house.getIntExtra("number", 0));
        }
        screen.findViewById(R.id.dream_telephone).performClick();
        Intent call = awaitStarted(screen);
        assertEquals(CallPhoneActicity.class.getName(), call.getComponent().getClassName());
        // The call dialog is its own activity, so the captured intent is opened to reach its call
        // button.
        CallPhoneActicity dialog = open(CallPhoneActicity.class, call);
        dialog.findViewById(R.id.call_phonecall).performClick();
        assertEquals("tel:+34 900 000 000", awaitStarted(dialog).getDataString());

        screen.findViewById(R.id.dream_email).performClick();
        Intent chooser = awaitStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits inside the chooser under EXTRA_INTENT and must be unwrapped before
        // its recipients can be read.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"contact@estates.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        tap(screen.findViewById(R.id.dream_weixin));
        Intent copy = awaitStarted(screen);
        assertEquals(DialogCopyActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("sample-wechat", copy.getStringExtra("copy"));
        tap(screen.findViewById(R.id.dream_intent));
        assertEquals("http://www.estates.example/", awaitStarted(screen).getDataString());
        tap(screen.findViewById(R.id.dream_investor));
        assertEquals(ImmigrantActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }
}
