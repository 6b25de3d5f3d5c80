package com.telvidor.opencard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-19: the Dream Home promotion page. */
public class DreamHomeActivityTest extends AppTestCase {

    /** A finger's tap at the view's centre (scrolled into view first), through its window's decor view. */
    private static void touch(android.view.View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    // CE-19
    @Test
    public void tilesAndContactRowsOpenTheirScreens() throws Exception {
        DreamHomeActivity screen = open(DreamHomeActivity.class);
        int[] houses = {R.id.dream_madrid1, R.id.dream_madrid2, R.id.dream_barcelon1, R.id.dream_barcelon2};
        for (int i = 0; i < houses.length; i++) {
            screen.findViewById(houses[i]).performClick();
            Intent house = awaitStarted(screen);
            assertEquals(HouseActivity.class.getName(), house.getComponent().getClassName());
            assertEquals(i + 1, house.getIntExtra("number", 0));
        }
        screen.findViewById(R.id.dream_telephone).performClick();
        Intent call = awaitStarted(screen);
        assertEquals(CallPhoneActicity.class.getName(), call.getComponent().getClassName());
        CallPhoneActicity dialog = open(CallPhoneActicity.class, call);
        dialog.findViewById(R.id.call_phonecall).performClick();
        assertEquals("tel:+34 900 000 000", awaitStarted(dialog).getDataString());

        screen.findViewById(R.id.dream_email).performClick();
        Intent chooser = awaitStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"contact@estates.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        touch(screen.findViewById(R.id.dream_weixin));
        Intent copy = awaitStarted(screen);
        assertEquals(DialogCopyActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("sample-wechat", copy.getStringExtra("copy"));
        touch(screen.findViewById(R.id.dream_intent));
        assertEquals("http://www.estates.example/", awaitStarted(screen).getDataString());
        touch(screen.findViewById(R.id.dream_investor));
        assertEquals(ImmigrantActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }
}
