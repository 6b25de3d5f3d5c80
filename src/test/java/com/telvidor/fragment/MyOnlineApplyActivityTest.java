/*
 * Opens MyOnlineApplyActivity with no backend reply and checks that it shows its title and an
 * empty record list, and that it finishes when the back bar is tapped.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.telvidor.opencard.R;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-25: the online application records screen. */
public class MyOnlineApplyActivityTest extends AppTestCase {

    // FR-25
    @Test
    public void showsItsTitleAndAnEmptyList() {
        MyOnlineApplyActivity a = open(MyOnlineApplyActivity.class);
        assertTrue(shows(a.getWindow().getDecorView(), "在线申请记录"));
        ListView list = a.findViewById(R.id.lv_apply_record);
        // Nothing fills the list in this test, so it holds zero rows.
        assertEquals(0, list.getCount());
        a.findViewById(R.id.bar_back).performClick();
        assertTrue(a.isFinishing());
    }
}
