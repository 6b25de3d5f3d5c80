/*
 * Opens AttentionAndFansActivity on its fans list for user 7, with 5 as the stored uid. The test
 * finds the attached FragmentFans among the support fragments and drives its paging by calling
 * onPullUpToRefresh directly. Each pull-up sends user_mine with a page number. The test checks
 * that query and the adapter count after a good page, a failed request and an empty page.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.AttentionAndFansActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-11: the fans tab of AttentionAndFansActivity, opened from a fans count. */
public class FragmentFansTest extends AppTestCase {

    // FR-11: the fans list loads its first page, a pull-up appends the next, a failed pull-up keeps its page.
    @Test
    public void fansListPagesOnPullUp() throws Exception {
        // The stored uid 5 is sent as uid, and the userId extra 7 is sent as oid.
        SharedPreferencesUtils.saveStringData(app, "uid", "5");
        reply("user_mine", "{\"result\":true,\"data\":[{\"id\":\"8\",\"nickname\":\"小王\",\"eachother\":true}]}");
        AttentionAndFansActivity a = open(AttentionAndFansActivity.class,
                new Intent(app, AttentionAndFansActivity.class).putExtra("userId", "7").putExtra("pos", 1));
        // page=0 is the first load. Matching the exact query also fixes the order of its
        // parameters.
        until(() -> backend.requests("user_mine").stream().anyMatch(r -> r.query.equals("oid=7&uid=5&type=fans&page=0")));
        FragmentFans fans = null;
        // Keeps the last FragmentFans found among the fragments; the lines below need one to be
        // attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFans) {
                fans = (FragmentFans) f;
            }
        }
        ListView list = ((PullToRefreshListView) fans.getView().findViewById(R.id.lv_result)).getRefreshableView();
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        reply("user_mine", "{\"result\":true,\"data\":[{\"id\":\"9\",\"nickname\":\"小李\",\"eachother\":false}]}");
        // null is passed as the view. The load must ask for page=1 and grow the list from 1 row to
        // 2.
        fans.onPullUpToRefresh(null);
        until(() -> list.getAdapter().getCount() == 2);
        assertEquals("oid=7&uid=5&type=fans&page=1", backend.requests("user_mine").get(backend.requests("user_mine").size() - 1).query);

        // Removing the reply for user_mine makes the next request fail, so the following pull-up
        // asks for page=2 again.
        backend.fileFor("user_mine").delete();
        int sent = backend.requests("user_mine").size();
        fans.onPullUpToRefresh(null);
        until(() -> backend.requests("user_mine").size() == sent + 1);
        settle();
        reply("user_mine", "{\"result\":true,\"data\":[]}");
        fans.onPullUpToRefresh(null);
        until(() -> backend.requests("user_mine").size() == sent + 2);
        // The failed pull-up left the page at 2, and the empty reply leaves the count at 2.
        assertEquals("oid=7&uid=5&type=fans&page=2", backend.requests("user_mine").get(sent + 1).query);
        assertEquals(2, list.getAdapter().getCount());
    }
}
