/*
 * Opens CollectionActivity for signed-in user 77, switches the pager to its second tab and follows
 * FragmentLifeCollection through a first load, a pull-up page, opening a row and taking back the
 * detail screen's result. Rows are built with FragMentPageAiTaoNewTest.row, and request fields are
 * read with its field helper. The tab helper only accepts a fragment of the given class that
 * already has a view.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.CollectionActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TravelDetailActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-10: the collection tabs. */
public class CollectionFragmentsTest extends AppTestCase {

    /**
     * Fails the test if no fragment of that class has its view yet.
     */
    static <T extends Fragment> T tab(CollectionActivity a, Class<T> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return tab.cast(f);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    // FR-10: collected places load, page on pull-up, open their detail and take back an un-collect.
    @Test
    public void lifeTabPagesCollectedPlacesAndTakesBackTheFlag() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        // collect_articles gets an empty answer, so the first tab loads nothing while the second
        // one is checked.
        reply("collect_articles", "{\"result\":true,\"data\":[]}");
        reply("collect_groups", "{\"result\":true,\"data\":[" + FragMentPageAiTaoNewTest.row(5, "1", "圣家堂", true) + "]}");
        CollectionActivity a = open(CollectionActivity.class);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        // The first page is numbered 0 and is sent together with the user id.
        assertEquals("0", FragMentPageAiTaoNewTest.field(request("collect_groups").body, "page"));
        assertEquals("77", FragMentPageAiTaoNewTest.field(backend.requests("collect_groups").get(0).body, "user_id"));
        FragmentLifeCollection life = tab(a, FragmentLifeCollection.class);
        PullToRefreshListView list = (PullToRefreshListView) life.getView().findViewById(R.id.lv_result);
        until(() -> list.getRefreshableView().getAdapter().getCount() == 1);

        reply("collect_groups", "{\"result\":true,\"data\":[" + FragMentPageAiTaoNewTest.row(6, "2", "海鲜饭", true) + "]}");
        // Called directly on the fragment, in the role of the list's pull-up listener, to ask for
        // the next page.
        life.onPullUpToRefresh(list);
        until(() -> backend.requests("collect_groups").size() == 2);
        // The second request asks for page 1, and its row is added after the first one, giving two
        // rows.
        assertEquals("1", FragMentPageAiTaoNewTest.field(backend.requests("collect_groups").get(1).body, "page"));
        until(() -> list.getRefreshableView().getAdapter().getCount() == 2);

        list.getRefreshableView().performItemClick(null, 0, 0);
        Intent detail = awaitStarted(a);
        assertEquals(TravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("圣家堂", ((TravelInfo.DataBean) detail.getSerializableExtra("detail")).getTitle());
        // Feeds back the detail's result with collect set to false; row 0 was collected, so its
        // flag must flip in place.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("collect", false));
        assertFalse(((TravelInfo.DataBean) list.getRefreshableView().getAdapter().getItem(0)).isCollectd());
    }
}
