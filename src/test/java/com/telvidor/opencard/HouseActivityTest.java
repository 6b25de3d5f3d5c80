/*
 * Checks two info screens. HouseActivity fills its texts and requests its photos according to the
 * house number in the intent. ImmigrantActivity keeps one page in its layout at a time and swaps
 * pages as its three tabs are clicked. showsAShape is shared with IntentSetActivityTest to confirm
 * that a page is laid out with a visible first child.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import testsupport.AppTestCase;

public class HouseActivityTest extends AppTestCase {

    // FM-19
    @Test
    public void aHouseShowsItsTextsAndPhotosAndTheImmigrantTabsSwapPages() throws Exception {
        // Number 3 selects the barcelon1 strings and the images under dreamhome/3/.
        HouseActivity house = open(HouseActivity.class, new Intent(app, HouseActivity.class).putExtra("number", 3));
        assertEquals(app.getString(R.string.house_barcelon1_1), ((TextView) house.findViewById(R.id.house_text1)).getText().toString());
        assertEquals(app.getString(R.string.house_barcelon1_5), ((TextView) house.findViewById(R.id.house_text5)).getText().toString());
        // The photos are fetched in the background, so the test waits until both the first and the
        // fifth image paths have been requested.
        until(() -> !backend.requests("static/web_resources/images/dreamhome/3/31.png").isEmpty()
                && !backend.requests("static/web_resources/images/dreamhome/3/35.png").isEmpty());

        ImmigrantActivity immigrant = open(ImmigrantActivity.class);
        LinearLayout pages = immigrant.findViewById(R.id.immigrant_layout);
        assertEquals(1, pages.getChildCount());
        View process = pages.getChildAt(0);
        assertTrue(showsAShape(process));
        immigrant.findViewById(R.id.immigrant_superiority).performClick();
        assertEquals(1, pages.getChildCount());
        // Another tab puts a different view into the single slot. Going back to process restores
        // the very first view instance, not a new one.
        assertNotSame(process, pages.getChildAt(0));
        assertTrue(showsAShape(pages.getChildAt(0)));
        immigrant.findViewById(R.id.immigrant_introduction).performClick();
        assertTrue(showsAShape(pages.getChildAt(0)));
        immigrant.findViewById(R.id.immigrant_process).performClick();
        assertEquals(process, pages.getChildAt(0));
    }

    /** Whether the page, once laid out, shows its first child (its placeholder) with some size. */
    static boolean showsAShape(View page) {
        // Idling the main looper for 100 ms lets pending layout passes run, so the width and
        // height come from real measuring. The page must be a ViewGroup, or the cast throws.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        View shape = ((ViewGroup) page).getChildAt(0);
        return shape != null && shape.isShown() && shape.getWidth() > 0 && shape.getHeight() > 0;
    }
}
