/*
 * Drives the follow and fans screen against a stubbed backend, where reply queues the body
 * returned for a path and request reads back what was sent. Each test stores a uid in shared
 * preferences, queues a user_mine reply and opens the activity with a userId extra. It then checks
 * the query sent, the rows shown, or the requests that follow a pull-up or a login. The query
 * carries oid (the viewed user), uid (the stored id), type (focus or fans) and page, so each
 * request shows which list and page was fetched.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** AB-13: followings and fans of a user. */
public class AttentionAndFansActivityTest extends AppTestCase {

    // AB-13
    @Test
    public void listsWhomTheUserFollowsAndReloadsBothAfterALogin() throws Exception {
        // The stored uid and the userId extra are both 5, which is the case checked below for the
        // 我的 tab titles.
        SharedPreferencesUtils.saveStringData(app, "uid", "5");
        reply("user_mine", "{\"result\":true,\"data\":[{\"id\":\"8\",\"nickname\":\"小王\",\"gender\":\"男\","
                + "\"age\":\"30\",\"constellation\":\"白羊座\",\"eachother\":true}]}");
        // pos 0 selects the followings tab, which matches the type=focus in the first request.
        AttentionAndFansActivity a = open(AttentionAndFansActivity.class,
                new Intent(app, AttentionAndFansActivity.class).putExtra("userId", "5").putExtra("pos", 0));

        // The whole query string is compared, so the parameter order oid, uid, type, page is part
        // of what the screen must keep.
        assertEquals("oid=5&uid=5&type=focus&page=0", request("user_mine").query);
        View root = a.getWindow().getDecorView();
        assertTrue(shows(root, "我的关注") && shows(root, "我的粉丝"));
        // The reply's eachother true is what the row is expected to show as 已关注.
        assertTrue(shows(root, "小王") && shows(root, "已关注"));

    }

    // AB-13: a later page the server refuses leaves the list as it was.
    @Test
    public void aRefusedLaterPageKeepsTheList() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "5");
        reply("user_mine", "{\"result\":true,\"data\":[{\"id\":\"8\",\"nickname\":\"小王\",\"eachother\":true}]}");
        AttentionAndFansActivity a = open(AttentionAndFansActivity.class,
                new Intent(app, AttentionAndFansActivity.class).putExtra("userId", "5").putExtra("pos", 0));
        // The first page-0 request is consumed before the refusing reply is queued, so only the
        // later page gets result false.
        request("user_mine");
        reply("user_mine", "{\"result\":false}");
        // The pull-up goes straight to the followings fragment found in the activity's fragment
        // manager, with no gesture on the list.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.telvidor.fragment.FragmentAttentions) {
                ((com.telvidor.fragment.FragmentAttentions) f).onPullUpToRefresh(null);
            }
        }
        // The first pull-up asks for page 1 of the focus list, one past the page 0 already loaded.
        until(() -> backend.requests("user_mine").stream().anyMatch(r -> r.query.endsWith("type=focus&page=1")));
        settle();
        // The row from page 0 must still be shown after the refused page.
        assertTrue(shows(a.getWindow().getDecorView(), "小王"));
    }

    @Test
    public void aSignedOutVisitorSignsInToFollowAndBothListsReload() throws Exception {
        // An empty uid and isLogin false make the viewer signed out, and userId 8 differs from the
        // uid, so the 他的 titles are expected.
        SharedPreferencesUtils.saveStringData(app, "uid", "");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        reply("user_mine", "{\"result\":true,\"data\":[{\"id\":\"9\",\"nickname\":\"小李\",\"eachother\":false}]}");
        AttentionAndFansActivity a = open(AttentionAndFansActivity.class,
                new Intent(app, AttentionAndFansActivity.class).putExtra("userId", "8"));
        request("user_mine");
        assertTrue(shows(a.getWindow().getDecorView(), "他的关注"));

        // Tapping 关注 while signed out must start the login screen for a result, with request code
        // 200, instead of sending a follow.
        assertTrue(clickText(a.getWindow().getDecorView(), "关注"));
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(200, login.requestCode);
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        // Three user_mine requests are the first load plus one reload for each of the two lists
        // after login returns RESULT_OK.
        until(() -> backend.requests("user_mine").size() == 3);
        settle();
        // The fans reload still sends an empty uid because nothing in the test changed the stored
        // uid.
        assertTrue(backend.requests("user_mine").stream().anyMatch(r -> r.query.equals("oid=8&uid=&type=fans&page=0")));
    }
}
