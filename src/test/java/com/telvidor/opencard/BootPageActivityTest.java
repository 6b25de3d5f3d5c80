/*
 * Checks the first-run guide. Opening it must store frist as no in the remember preferences, and
 * it must hold five pages. The 立即体验 button on the last page must start the main screen with
 * from=start and finish the guide.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** AB-26: the first-run guide. */
public class BootPageActivityTest extends AppTestCase {

    // AB-26
    @Test
    public void theLastGuidePageLeadsIntoTheAppOnce() {
        BootPageActivity a = open(BootPageActivity.class);
        assertEquals("no", app.getSharedPreferences("remember", Context.MODE_PRIVATE).getString("frist", ""));
        ViewPager pages = a.findViewById(R.id.bootpage_viewpager);
        assertEquals(5, pages.getAdapter().getCount());
        // Jumping to index 4 without smooth scroll reaches the last of the five pages, and the
        // looper run lets that page's views show before the button is looked up.
        pages.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        assertTrue(clickText(a.getWindow().getDecorView(), "立即体验"));

        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("start", main.getStringExtra("from"));
        // Finishing the guide keeps it out of the back stack once the main screen opens.
        assertTrue(a.isFinishing());
    }
}
