/*
 * Drives a tribe user's profile, opened with "userId". openProfile stubs details and posts for
 * user 9 and waits until both show. Details are requested with oid for the profile and uid for the
 * viewer, posts with page 0 and the profile id. The follow button is hidden when the viewer's uid
 * matches the profile. Otherwise it posts to user_focus and then requests details again, after
 * which its label reads 已关注. A logged-out follow starts login and sends nothing.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** SZ-21: a tribe user's profile: header, posts, follow. */
public class TribalInfoActivityTest extends AppTestCase {

    private TribalInfoActivity openProfile(String userId) throws Exception {
        reply("user_details", "{\"result\":true,\"data\":{\"user_id\":\"9\",\"nickname\":\"阿明\",\"gender\":\"男\","
                + "\"age\":\"25\",\"constellation\":\"白羊座\",\"sign\":\"爱旅行\",\"focus\":\"3\",\"fans\":\"12\","
                + "\"eachother\":false,\"head_photo\":\"" + backend.url() + "head.png\"}}");
        reply("user_dynamics", "{\"result\":true,\"data\":[{\"id\":\"31\",\"user_id\":\"9\",\"user_name\":\"阿明\","
                + "\"content\":\"马德里的春天\",\"dynamic_type\":\"image\",\"images\":[],\"videos\":[]}]}");
        TribalInfoActivity a = open(TribalInfoActivity.class, new Intent(app, TribalInfoActivity.class).putExtra("userId", userId));
        // Header and posts load separately, so the wait covers both the sign and the post text.
        until(() -> shows(a.getWindow().getDecorView(), "爱旅行") && shows(a.getWindow().getDecorView(), "马德里的春天"));
        return a;
    }

    // SZ-21
    @Test
    public void profileShowsTheUserAndFollowingFlipsTheButton() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        reply("user_focus", "{\"result\":\"true\",\"msg\":\"ok\"}");
        TribalInfoActivity a = openProfile("9");
        // oid 9 is the profile shown and uid 7 is the viewer.
        assertEquals("oid=9&uid=7", backend.requests("user_details").get(0).query);
        assertEquals("page=0&uid=9", backend.requests("user_dynamics").get(0).query);
        View root = a.getWindow().getDecorView();
        // Gender, age and constellation are joined by two spaces each.
        assertTrue(shows(root, "阿明") && shows(root, "男  25  白羊座") && shows(root, "12"));
        TextView follow = a.findViewById(R.id.tvAttention);
        assertEquals("关注", follow.getText().toString());

        // The details reply is deleted before following, yet the label is still expected to read
        // 已关注 once the second details request is made.
        backend.fileFor("user_details").delete();
        follow.performClick();
        JSONObject sent = new JSONObject(request("user_focus").body);
        assertEquals("7", sent.getString("user_id"));
        assertEquals("9", sent.getString("follow_user_id"));
        // direct 1 marks a follow.
        assertEquals("1", sent.getString("direct"));
        until(() -> backend.requests("user_details").size() == 2);
        settle();
        assertEquals("已关注", follow.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.llAttention).performClick();
        ShadowActivity.IntentForResult fans = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AttentionAndFansActivity.class.getName(), fans.intent.getComponent().getClassName());
        assertEquals("9", fans.intent.getStringExtra("userId"));

        // the post's comment bar lies below the header: scrolled into view and touched, it opens the post
        tap(((ListView) a.findViewById(R.id.lv_result)).getChildAt(0).findViewById(R.id.ll_comment));
        // The post's comment bar opens the post with id 31.
        assertEquals("31", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void ownProfileHidesFollowAndALoggedOutFollowAsksForLogin() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "9");
        // The viewer uid 9 equals the profile id 9, so the follow button is GONE.
        assertEquals(View.GONE, openProfile("9").findViewById(R.id.tvAttention).getVisibility());

        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        // Logged out with an empty uid, the profile no longer matches the viewer, so the follow
        // button is shown.
        SharedPreferencesUtils.saveStringData(app, "uid", "");
        TribalInfoActivity a = openProfile("9");
        a.findViewById(R.id.tvAttention).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle();
        // The logged-out follow only starts login and never posts to user_focus.
        assertTrue(backend.requests("user_focus").isEmpty());
    }
}
