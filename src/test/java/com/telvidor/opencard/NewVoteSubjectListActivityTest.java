/*
 * Checks the contest entry list. When logged out, tapping an entry's vote button opens the login
 * screen. When logged in with uid 55, the list is requested with user_id, and a vote posts the
 * entry id and uid. The count label then moves from 4票 to 5票, and a dialog reports success. Both
 * screens open from the same intent, with status 3, a url prefix and a banner. voteButton finds
 * the first shown row that holds a vote button.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** NR-08: the vote contest's entries. */
public class NewVoteSubjectListActivityTest extends AppTestCase {

    // NR-08
    @Test
    public void loggedInUserVotesForAnEntryAndItsCountGoesUp() throws Exception {
        // One entry with id 8 and 4 votes; the vote must carry 8, and the label must move to 5.
        reply("vote_list", "{\"result\":\"true\",\"votes\":[{\"id\":8,\"type\":\"1\",\"description\":\"8号选手\","
                + "\"photo\":\"p.jpg\",\"voted_count\":4,\"player_number\":\"8\",\"player_username\":\"小明\"}]}");
        reply("vote/vote", "{\"result\":\"true\",\"msg\":\"ok\"}");
        Intent intent = new Intent(app, NewVoteSubjectListActivity.class).putExtra("status", 3)
                .putExtra("url", "vote/").putExtra("banner_url", "b.png");

        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        NewVoteSubjectListActivity out = open(NewVoteSubjectListActivity.class, intent);
        until(() -> shows(out.getWindow().getDecorView(), "8号选手"));
        // The share button in the bar must have its image set, even for a logged-out user.
        assertNotNull("the bar's share button shows its picture", ((ImageButton) out.findViewById(R.id.bar_complite)).getDrawable());
        voteButton(out).performClick();
        // When logged out, the vote tap opens the login screen.
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(out).getComponent().getClassName());

        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        NewVoteSubjectListActivity a = open(NewVoteSubjectListActivity.class, intent);
        // Each open requests the list, so the logged-in screen's request is the second one
        // recorded.
        until(() -> backend.requests("vote_list").size() == 2);
        assertEquals("55", new JSONObject(backend.requests("vote_list").get(1).body).getString("user_id"));
        until(() -> shows(a.getWindow().getDecorView(), "4票"));
        voteButton(a).performClick();
        String body = request("vote/vote").body;
        // The vote is multipart form data, where each value follows a blank line and ends with
        // CRLF, so matching the CRLF-wrapped 8 pins the exact value 8 and not a substring such as
        // 18.
        assertTrue(body, body.contains("name=\"vote_id\"") && body.contains("\r\n\r\n8\r\n") && body.contains("\r\n\r\n55\r\n"));
        until(() -> shows(a.getWindow().getDecorView(), "5票"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "投票成功"));
    }

    /**
     * Returns the first vote button found among the shown rows; rows without one are skipped, and
     * if none is shown the test fails.
     */
    private static View voteButton(NewVoteSubjectListActivity a) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_votesubject)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.tv_voting);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no entry shown");
    }
}
