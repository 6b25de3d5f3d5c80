/*
 * Opens the guide twice. Without the boolean "title" extra the panel ll_yindao stays GONE. With
 * the extra set to true the panel is VISIBLE, and a tap on the root layout rl_yindao finishes the
 * activity.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-30: the guide overlay. */
public class YinDaoYMTest extends AppTestCase {

    // SZ-30
    @Test
    public void guideShowsItsPanelOnlyWhenAskedAndATapCloses() throws Exception {
        YinDaoYM plain = open(YinDaoYM.class);
        assertEquals(View.GONE, plain.findViewById(R.id.ll_yindao).getVisibility());

        YinDaoYM guide = open(YinDaoYM.class, new Intent(app, YinDaoYM.class).putExtra("title", true));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_yindao).getVisibility());
        guide.findViewById(R.id.rl_yindao).performClick();
        assertTrue(guide.isFinishing());
    }
}
