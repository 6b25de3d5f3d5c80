package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.telvidor.opencard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** The SIM-activation form as a fragment (the old twin of OpencordActivity), hosted directly. */
public class FragMentPageOpencordTest extends AppTestCase {

    // The bottom area and the submit hide the keyboard before any field has had focus.
    @Test
    public void anUntouchedFormHidesTheKeyboardAndAsksForTheNumber() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragMentPageOpencord()).commitNow();
        ShadowLooper.idleMainLooper();
        tap(host.findViewById(R.id.open_bottomlayout));
        tap(host.findViewById(R.id.open_submit));
        assertEquals("请输入正确的手机号！", toastText());
    }
}
