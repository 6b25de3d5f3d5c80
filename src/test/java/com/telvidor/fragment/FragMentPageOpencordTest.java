package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.telvidor.opencard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** The SIM-activation form as a fragment (the old twin of OpencordActivity), hosted directly. */
public class FragMentPageOpencordTest extends AppTestCase {

    /** A finger's tap at the view's centre (scrolled into view first), through its window's decor view. */
    private static void touch(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    // The bottom area and the submit hide the keyboard before any field has had focus.
    @Test
    public void anUntouchedFormHidesTheKeyboardAndAsksForTheNumber() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragMentPageOpencord()).commitNow();
        ShadowLooper.idleMainLooper();
        touch(host.findViewById(R.id.open_bottomlayout));
        touch(host.findViewById(R.id.open_submit));
        assertEquals("请输入正确的手机号！", toastText());
    }
}
