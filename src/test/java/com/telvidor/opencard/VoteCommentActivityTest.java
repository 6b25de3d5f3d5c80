/*
 * Covers the comments screen for one vote entry, reached from a push message. A real notification
 * is built by the Firebase messaging service, and its PendingIntent's saved intent is used to open
 * the screen. The test then checks the first page request, the refusal of an empty comment, that a
 * posted comment is inserted at the top of the list, and that a logged-out user is sent to login.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evvenia.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import testsupport.AppTestCase;

/** SZ-14: the comments on one vote entry, here reached from a push. */
public class VoteCommentActivityTest extends AppTestCase {

    /**
     * Builds one comment entry for the list reply; only the id, text and the username derived from
     * the id vary, and the time fields are fixed.
     */
    private static String comment(int id, String text) {
        return "{\"comment_content\":\"" + text + "\",\"id\":" + id + ",\"time\":\"2024-05-01 10:00:00\",\"up_count\":0,"
                + "\"username\":\"u" + id + "\",\"current_time\":\"2024-05-01 10:00:00\"}";
    }

    private static void send(VoteCommentActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_comment)).setText(text);
        a.findViewById(R.id.tv_send_comment).performClick();
    }

    // SZ-14
    @Test
    public void pushOpensTheEntryCommentsAndANewCommentGoesOnTop() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        reply("vote_comment_list", "{\"result\":\"true\",\"comments\":[" + comment(1, "漂亮") + "]}");
        reply("vote/comment_vote", "{\"result\":\"true\",\"data\":{\"comment_content\":\"好看\",\"comment_id\":9,"
                + "\"time\":\"2024-05-02 09:00:00\",\"up_count\":0,\"username\":\"me\",\"current_time\":\"2024-05-02 09:00:00\"}}");
        // Push data of type 6 with id 42 must route to VoteCommentActivity, and 42 becomes the
        // vote id of the requests below.
        Map<String, String> data = new HashMap<>();
        data.put("type", "6");
        data.put("id", "42");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("fcm", data, new RemoteMessage.Notification("投票", "新评论")));
        // The notification is read as id 0, and its content intent is the one a user tap would
        // fire.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        Intent push = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(VoteCommentActivity.class.getName(), push.getComponent().getClassName());

        // Only the vote list sets the listener; a push opens the screen without it.
        VoteCommentActivity.setOnCommentPostSuccessListent(null);
        VoteCommentActivity comments = open(VoteCommentActivity.class, push);
        JSONObject page = new JSONObject(request("vote_comment_list").body);
        // The first request must ask for page 0 of the comments of entry 42.
        assertEquals("42", page.getString("vote_id"));
        assertEquals("0", page.getString("page"));
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.lv_comment)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());

        // An empty comment must be refused before anything is sent.
        send(comments, "");
        assertEquals("评论内容不能为空", toastText());
        send(comments, "好看");
        String body = request("vote/comment_vote").body;
        assertTrue(body.contains("好看") && body.contains("42"));
        // The posted comment has to be added from the post reply without reloading the list; the
        // count goes from 1 to 2.
        until(() -> list.getAdapter().getCount() == 2);
        // populateItems creates the row views, so child 0, the top row, can be checked for the new
        // comment.
        shadowOf(list).populateItems();
        assertTrue(shows(list.getChildAt(0), "好看"));

        // Once logged out, sending must show a toast and start UserLoginActivity instead of
        // posting.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        send(comments, "再来");
        assertEquals("请登录后再发表评论", toastText());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }
}
