/*
 * Covers the older vote entry list, which takes its entries from the VoteManager singleton instead
 * of fetching them. openList seeds that singleton with entry 8 (two up-votes) and opens the list
 * with its extras. The first test up-votes the entry and checks the per-user mark stored under
 * "55#8". That mark must block a down-vote now and, after a reopen, still show three up-votes and
 * a disabled button. The second test reopens the list with two entries and checks that both
 * appear.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.BannerInfo;
import com.telvidor.common.VoteManager;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-15: the old vote entry list; an up-vote is marked per user and entry. */
public class VoteSubjectListActivityTest extends AppTestCase {

    /**
     * Waits until the description is on screen, because rows only exist after the adapter is
     * filled and laid out.
     */
    private VoteSubjectListActivity openList() throws Exception {
        VoteManager.getInstance().setVoteData(JSON.parseObject("{\"result\":\"true\",\"votes\":[{\"id\":8,\"type\":\"1\","
                + "\"description\":\"8号选手\",\"photo\":\"p.jpg\",\"voted_count\":4,\"up_count\":2,\"down_count\":1,"
                + "\"player_number\":\"8\",\"player_username\":\"小明\",\"comments\":[]}]}", BannerInfo.class));
        VoteManager.getInstance().setVh(null);
        Constants.inrtoduce_banner = Constants.url + "intro.png";
        VoteSubjectListActivity a = open(VoteSubjectListActivity.class, new Intent(app, VoteSubjectListActivity.class)
                .putExtra("status", 3).putExtra("url", "vote/").putExtra("banner_url", "b.png"));
        until(() -> shows(a.getWindow().getDecorView(), "8号选手"));
        return a;
    }

    /**
     * Returns the first visible list row that contains the given view id. The list shows a single
     * entry here, so that is entry 8.
     */
    private static View row(VoteSubjectListActivity a, int id) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_votesubject)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // An empty list fails here with a clear message instead of a null pointer later.
        throw new AssertionError("no entry shown");
    }

    // SZ-15
    @Test
    public void upVoteIsSentAndMarkedSoTheEntryStaysUpVoted() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        // An empty mark under uid 55 and entry 8 means no earlier vote by this user.
        SharedPreferencesUtils.saveStringData(app, "55#8", "");
        reply("vote/up", "{\"result\":\"true\"}");
        VoteSubjectListActivity a = openList();
        row(a, R.id.iv_ding).performClick();
        String body = request("vote/up").body;
        // Entry id 8 and uid 55 must appear as whole multipart field values; the body itself is
        // the failure message.
        assertTrue(body, body.contains("\r\n\r\n8\r\n") && body.contains("\r\n\r\n55\r\n"));
        // A successful up-vote must change the stored mark to "0", and the reopened list relies on
        // that mark.
        until(() -> "0".equals(SharedPreferencesUtils.getStringData(app, "55#8", "")));
        row(a, R.id.iv_cai).performClick();
        // A down-vote on an entry already up-voted is refused with a toast.
        assertEquals("你已经顶过!", toastText());

        // Reopened with no cached state: the stored mark still shows the vote and bars a second one.
        VoteSubjectListActivity again = openList();
        // The seeded data still says 2, so the shown 3 comes from adding the stored mark, and the
        // up-vote button stays disabled.
        assertEquals("3", ((TextView) row(again, R.id.tv_ding)).getText().toString());
        assertFalse(row(again, R.id.iv_ding).isEnabled());
    }

    @Test
    public void aListReopenedWithMoreEntriesShowsThemAll() throws Exception {
        openList();
        // The singleton is replaced with two entries, so the reopened list must take the new data
        // instead of keeping the one-entry view.
        VoteManager.getInstance().setVoteData(JSON.parseObject("{\"result\":\"true\",\"votes\":[{\"id\":8,\"type\":\"1\","
                + "\"description\":\"8号选手\",\"photo\":\"p.jpg\",\"voted_count\":4,\"up_count\":2,\"down_count\":1,"
                + "\"player_number\":\"8\",\"player_username\":\"小明\",\"comments\":[]},{\"id\":9,\"type\":\"1\","
                + "\"description\":\"9号选手\",\"photo\":\"q.jpg\",\"voted_count\":1,\"up_count\":0,\"down_count\":0,"
                + "\"player_number\":\"9\",\"player_username\":\"小红\",\"comments\":[]}]}", BannerInfo.class));
        VoteSubjectListActivity a = open(VoteSubjectListActivity.class, new Intent(app, VoteSubjectListActivity.class)
                .putExtra("status", 3).putExtra("url", "vote/").putExtra("banner_url", "b.png"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_votesubject)).getRefreshableView();
        // Selecting the last position scrolls the list, so entry 9's row is laid out and can be
        // found.
        list.setSelection(list.getCount() - 1);
        until(() -> shows(list, "9号选手"));
    }
}
