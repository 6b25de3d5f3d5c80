/*
 * Drives the second-hand tab of the convenience hub against canned backend replies. The hub is
 * opened at position 6 and the hosted FragmentSecondMarket is found among the support fragments. A
 * row click must start the detail screen with collect type 6, and a result fed straight into the
 * fragment's onActivityResult must flip that row's collect flag. The second half removes the reply
 * so that a next page fails, then restores a reply and checks that the retry asks for the same
 * page again.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.telvidor.bean.ConvenientBean;
import com.telvidor.opencard.ConvenientDetailsWebActivity;
import com.telvidor.opencard.ConvenientHomeActivity;
import com.telvidor.opencard.R;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-21: the second-hand tab of the convenience hub. */
public class FragmentSecondMarketTest extends AppTestCase {

    // FR-21: position 6 opens the second-hand list; a post opens and its collect flag comes back;
    // a failed next page says so and is asked for again.
    @Test
    public void secondHandPostsOpenAndAFailedPageIsRetried() throws Exception {
        reply("recruit_used", "{\"result\":true,\"data\":[{\"id\":12,\"title\":\"二手自行车\",\"content\":\"http://x/12\",\"click_count\":\"3\",\"collectd\":false}]}");
        ConvenientHomeActivity a = open(ConvenientHomeActivity.class, new Intent(app, ConvenientHomeActivity.class).putExtra("position", 6));
        // The first load asks for page "0".
        assertEquals("0", FragMentPageAiTaoNewTest.field(request("recruit_used").body, "page"));
        FragmentSecondMarket tab = null;
        // Scans every hosted fragment, so if several matched the last one would win. A miss leaves
        // tab null, and the next line then fails with a NullPointerException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSecondMarket) {
                tab = (FragmentSecondMarket) f;
            }
        }
        ListView list = tab.getView().findViewById(R.id.myListView);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ConvenientDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("collect_type"));
        assertEquals(12, ((ConvenientBean.DataBean) detail.getSerializableExtra("info")).getId());
        // Feeds request code 100 with collect=true straight into the fragment, without starting
        // the detail screen. Row 0 must then report itself collected.
        tab.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("collect", true));
        assertTrue(((ConvenientBean.DataBean) list.getAdapter().getItem(0)).isCollectd());

        // Deleting the stored recruit_used reply makes the next page request fail.
        backend.fileFor("recruit_used").delete();
        tab.onLoadMore();
        until(() -> "获取数据失败".equals(toastText()));
        reply("recruit_used", "{\"result\":true,\"data\":[{\"id\":13,\"title\":\"二手沙发\",\"content\":\"http://x/13\",\"click_count\":\"1\",\"collectd\":false}]}");
        tab.onLoadMore();
        until(() -> list.getAdapter().getCount() == 2);
        // Index 2 is the third call: page 0 at open, then the failed attempt, then the retry. The
        // retry still sends page "1", so a failed page does not advance the page counter.
        assertEquals("1", FragMentPageAiTaoNewTest.field(backend.requests("recruit_used").get(2).body, "page"));
    }
}
