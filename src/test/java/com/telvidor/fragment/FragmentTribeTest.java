/*
 * Hosts FragmentTribe on a bare FragmentActivity and checks the tribe feed against canned replies.
 * The hot topic's participant count and title must appear, and the latest-posts request must start
 * at page 0. The search bar must open NewSearchActivity. The publish button must send a signed-out
 * user to UserLoginActivity and a signed-in one to PublishTopicActivity. The test sets the sign-in
 * state in shared preferences before each publish click.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.telvidor.opencard.NewSearchActivity;
import com.telvidor.opencard.PublishTopicActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

/** FR-24: the local tribe feed, hosted directly. */
public class FragmentTribeTest extends AppTestCase {

    // FR-24: the hot topic and the latest posts load; search opens; publishing asks a signed-out user to sign in.
    @Test
    public void tribeShowsTheHotTopicAndGatesPublishing() throws Exception {
        // An empty uid with isLogin false is the signed-out state that the publish button must
        // turn away.
        SharedPreferencesUtils.saveStringData(app, "uid", "");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        reply("tribal_topic", "{\"result\":true,\"data\":[{\"id\":\"2\",\"title\":\"春节怎么过\",\"main_image\":\"t.png\",\"count\":128}]}");
        reply("tribal_dynamics", "{\"result\":true,\"data\":[]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be searched at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentTribe()).commitNow();

        request("tribal_topic");
        // The count 128 from the reply is rendered into the "人参与热门话题" line.
        until(() -> shows(host.getWindow().getDecorView(), "128人参与热门话题"));
        assertTrue(shows(host.getWindow().getDecorView(), "春节怎么过"));
        // The feed sends its page in the query string, not in a body.
        assertTrue(request("tribal_dynamics").query.contains("page=0"));

        host.findViewById(R.id.bar_complite).performClick();
        assertEquals(NewSearchActivity.class.getName(), awaitStarted(host).getComponent().getClassName());
        host.findViewById(R.id.ll_images).performClick();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(host).getComponent().getClassName());

        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        host.findViewById(R.id.ll_images).performClick();
        Intent publish = awaitStarted(host);
        assertEquals(PublishTopicActivity.class.getName(), publish.getComponent().getClassName());
        // The tid passed on is "1", not the hot topic's id "2" from the reply.
        assertEquals("1", publish.getStringExtra("tid"));
    }
}
