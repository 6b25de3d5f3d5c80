/*
 * Checks that the customers screen shows its title and, with an empty list, sits in the
 * pull-refreshing state without sending any request; it also checks that the back button closes
 * the screen.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertTrue;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

import org.junit.Test;

import testsupport.AppTestCase;

public class CustomersActivityTest extends AppTestCase {

    // AY-12
    @Test
    public void emptyListRefreshesWithoutARequestAndBackCloses() throws Exception {
        CustomersActivity a = open(CustomersActivity.class);
        assertTrue(shows(a.getWindow().getDecorView(), "爱 +++ 淘"));
        settle();
        PullToRefreshListView list = a.findViewById(R.id.home_listview);
        assertTrue(list.isPullRefreshing());
        assertTrue(backend.requests().isEmpty());
        a.findViewById(R.id.bar_back).performClick();
        assertTrue(a.isFinishing());
    }
}
