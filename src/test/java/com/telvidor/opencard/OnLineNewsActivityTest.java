/*
 * Covers the online article list, its reader and the online comment chooser. A list row opens the
 * reader with the article id as a string extra. The reader loads artil_dital, posts comments from
 * a pop-up editor that raises its count from 2 to 3, and starts the chooser for a result. The
 * chooser loads get_random_commentlist and lets rows be checked. It sends the checked ids joined
 * by commas to article/use_comment_online, and nothing when none is checked. A quick second
 * up-vote must not leave the shared loading dialog showing.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** NR-04: the online article list and reader; NR-05: choosing the comments shown online. */
public class OnLineNewsActivityTest extends AppTestCase {

    // The comment list that the comment screen shows: comments 5 ("五") and 12 ("十二").
    private static final String TWO_COMMENTS = "{\"result\":\"true\",\"data\":[{\"id\":5,\"user_head_photo\":\"http://h\",\"time\":\"2024-05-01 10:00:00\",\"current_time\":\"2024-05-01 12:00:00\","
            + "\"comment_content\":\"五\"},{\"id\":12,\"user_head_photo\":\"http://h\",\"time\":\"2024-05-01 10:00:00\",\"current_time\":\"2024-05-01 12:00:00\",\"comment_content\":\"十二\"}]}";

    // NR-04
    @Test
    public void onlineListOpensTheReaderWhichCommentsAndOpensTheChooser() throws Exception {
        reply("article/all_articles/page/0", "{\"result\":\"true\",\"data\":[{\"id\":9,\"title\":\"在线文章\",\"type\":\"单小图\","
                + "\"read_count\":\"12\",\"previewImages\":[\"http://i\"],\"comments\":[]}]}");
        reply("artil_dital", "{\"result\":true,\"data\":{\"article_url\":\"" + backend.url() + "a/9\",\"comments_count\":2,"
                + "\"content\":\"" + backend.url() + "a/9\"}}");
        reply("article/comment", "{\"result\":true,\"msg\":\"评论已提交\"}");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");

        OnLineNewsActivity list = open(OnLineNewsActivity.class);
        until(() -> shows(list.getWindow().getDecorView(), "在线文章"));
        ListView rows = list.findViewById(R.id.swipe_target);
        // The click goes through the ListView's item-click path for position 0.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = awaitStarted(list);
        assertEquals(NewNewsDetailsWebActivityOnLine.class.getName(), next.getComponent().getClassName());
        // Here the id is a string extra, unlike the int article_id used by the other news reader.
        assertEquals("9", next.getStringExtra("id"));

        NewNewsDetailsWebActivityOnLine reader = open(NewNewsDetailsWebActivityOnLine.class, next);
        // Waits for the detail request, so the label below already shows comments_count 2.
        request("artil_dital");
        TextView count = reader.findViewById(R.id.tv_comment_number);
        assertEquals("2", count.getText().toString());
        assertNotNull("the bar's share button shows its picture", ((ImageButton) reader.findViewById(R.id.bar_complite)).getDrawable());
        reader.findViewById(R.id.et_comment).requestFocus();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_comment_content)).setText("在线评论");
        pop.getContentView().findViewById(R.id.bt_commit_comment).performClick();
        org.json.JSONObject body = new org.json.JSONObject(request("article/comment").body);
        assertEquals("9", body.getString("article_id"));
        assertEquals("在线评论", body.getString("comment_content"));
        // The count moves from 2 to 3 once the comment post succeeds.
        until(() -> "3".equals(count.getText().toString()));

        reader.findViewById(R.id.ib_show_comment).performClick();
        // The chooser is started for a result, so it is read from the for-result queue and not
        // from the plain started intents.
        ShadowActivity.IntentForResult chooser = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(NewCommentActivityOnLine.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals("9", chooser.intent.getStringExtra("id"));
    }

    // NR-05: a single one-digit comment id is sent too
    @Test
    public void checkedCommentsAreSentJoinedAndNothingWhenNoneIsChecked() throws Exception {
        reply("get_random_commentlist", TWO_COMMENTS);
        reply("article/use_comment_online", "{\"result\":\"true\",\"msg\":\"已展示\"}");
        NewCommentActivityOnLine a = open(NewCommentActivityOnLine.class,
                new Intent(app, NewCommentActivityOnLine.class).putExtra("id", "9"));
        until(() -> shows(a.getWindow().getDecorView(), "十二"));
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_comment)).getRefreshableView();

        // With no row checked, commit must send nothing; pending work is run first, so an unwanted
        // request would already be recorded.
        a.findViewById(R.id.tvCommit).performClick();
        settle();
        assertTrue(backend.requests("article/use_comment_online").isEmpty());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        a.findViewById(R.id.tvCommit).performClick();
        // Checking row 0, the comment with id 5, sends comment_id=5 alone, with no separator.
        assertEquals("article_id=9&comment_id=5", sorted(request("article/use_comment_online").body));
        until(() -> "已展示".equals(toastText()));

        rows.performItemClick(rows.getChildAt(1), 1, 0);
        a.findViewById(R.id.tvCommit).performClick();
        until(() -> backend.requests("article/use_comment_online").size() == 2);
        // After row 1 is checked too, ids 5 and 12 are joined by a comma, which form encoding
        // writes as %2C, giving 5%2C12.
        assertEquals("article_id=9&comment_id=5%2C12", sorted(backend.requests("article/use_comment_online").get(1).body));

        a.onBackPressed();
        // Back hands back commentNum 2 for the two comments listed.
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("commentNum", 0));
    }

    // NR-05: voting for a second comment right after the first leaves no loading dialog up
    @Test
    public void aQuickSecondVoteLeavesNoLoadingDialog() throws Exception {
        reply("get_random_commentlist", TWO_COMMENTS);
        reply("article_up_comment", "{\"result\":\"true\"}");
        NewCommentActivityOnLine a = open(NewCommentActivityOnLine.class,
                new Intent(app, NewCommentActivityOnLine.class).putExtra("id", "9"));
        until(() -> shows(a.getWindow().getDecorView(), "十二"));
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_comment)).getRefreshableView();
        tap(rows.getChildAt(0).findViewById(R.id.iv_ding_comment));
        until(() -> "顶成功".equals(toastText()));
        tap(rows.getChildAt(1).findViewById(R.id.iv_ding_comment));
        // The loading dialog belongs to a shared manager singleton, so it is checked there rather
        // than through the activity.
        assertFalse(com.telvidor.manager.ProgressBarMannager.getInstance().isDialogShowing());
    }

    /**
     * Splits a form body on &, sorts the pairs and rejoins them, so comment_id=5&article_id=9
     * becomes article_id=9&comment_id=5 whatever order the app writes.
     */
    private static String sorted(String form) {
        String[] parts = form.split("&");
        java.util.Arrays.sort(parts);
        return String.join("&", parts);
    }
}
