/*
 * Checks paging in the aitao review list. Page 0 returns two items, and scrolling to the end and
 * going idle requests the next page, keyed by the last id, 12. The third item then joins the list,
 * and clicking it opens CustormersDetailActivity with its id as a string.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.customview.PullToRefreshListView;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-18: aitao group-buy items awaiting review. */
public class CustomersActivityTest extends AppTestCase {

    /**
     * Builds one item's JSON, in which only id and title vary.
     */
    private static String item(int id, String title) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"origin_price\":\"20\",\"current_price\":\"10\",\"tag\":\"0\",\"selled\":1}";
    }

    // CE-18
    @Test
    public void pagesJoinTheListAndARowOpensItsDetailById() throws Exception {
        reply("group/group_buy_verify_list/page/0", "{\"result\":\"true\",\"data\":[" + item(11, "烤鸭") + "," + item(12, "火锅") + "]}");
        reply("group/group_buy_verify_list/page/12", "{\"result\":\"true\",\"data\":[" + item(13, "寿司") + "]}");
        CustomersActivity screen = open(CustomersActivity.class);
        PullToRefreshListView pull = screen.findViewById(R.id.home_listview);
        ListView list = pull.getRefreshableView();
        // Counts data rows only, subtracting the pull list's header and footer views.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        settle();

        list.setSelection(1);
        settle();
        // The idle scroll state is delivered by hand after selecting row 1. The next request's
        // path ends in the last loaded id, 12, rather than a page number.
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        request("group/group_buy_verify_list/page/12");
        until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);

        list.performItemClick(null, 2, 0);
        Intent detail = awaitStarted(screen);
        assertEquals(CustormersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("13", detail.getStringExtra("id"));
    }
}
