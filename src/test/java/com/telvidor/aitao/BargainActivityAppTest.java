/*
 * Tests the screen a friend opens from a shared bargain link for bargain 31, owned by user 77.
 * login sets the saved login flag and user id together, with a null uid meaning logged out. detail
 * reuses the other bargain test's JSON with the friends list swapped, so the button label can
 * depend on whether the viewer has already cut. The tests cover a successful cut followed by the
 * offer to start one's own bargain, a logged-out cut that goes to login first, a refused cut, and
 * the owner logging in from their own link.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class BargainActivityAppTest extends AppTestCase {

    /**
     * The replaced text must match the friends array in that JSON character for character;
     * otherwise replace changes nothing and the original friend stays.
     */
    static String detail(String friends) {
        return BargainActivityTest.detail("2030-01-01 00:00:00", false).replace(
                "[{\"user_name\":\"阿强\",\"amount\":\"3\"}]", friends);
    }

    /**
     * The owner id 77 differs from viewer 88 in the first steps, and equals the login used in the
     * last step.
     */
    BargainActivityApp openLink() throws Exception {
        return open(BargainActivityApp.class, new Intent(app, BargainActivityApp.class).putExtra("id", "31")
                .putExtra("user_id", "77").putExtra("from", 1));
    }

    static void login(String uid) {
        SharedPreferencesUtils.saveBooleanData(org.robolectric.RuntimeEnvironment.getApplication(), "isLogin", uid != null);
        SharedPreferencesUtils.saveStringData(org.robolectric.RuntimeEnvironment.getApplication(), "uid", uid == null ? "" : uid);
    }

    // AY-10
    @Test
    public void friendCutsTwiceThenIsOfferedAnOwnBargain() throws Exception {
        login("88");
        reply("bargain/bargain_detail/id/31", BargainActivityTest.detail("2030-01-01 00:00:00", false)); // a friend cut already
        reply("bargain_order_cut", "{\"result\":true}");
        BargainActivityApp a = openLink();
        request("bargain/bargain_detail/id/31");
        // The reply is swapped before the tap, so the reload that follows the cut returns a list
        // in which viewer 88 has already cut.
        reply("bargain/bargain_detail/id/31", detail("[{\"user_id\":\"88\",\"user_name\":\"我\",\"amount\":\"2\",\"count\":\"已砍2次\"}]"));
        tap(a.findViewById(R.id.toOrder));
        String body = request("bargain_order_cut").body;
        // The cut request must carry the bargain id, the viewer's id and source type "2".
        assertTrue(body, body.contains("\"cut_order_id\":\"31\"") && body.contains("\"user_id\":\"88\"")
                && body.contains("\"source_type\":\"2\""));
        // A successful cut is expected to reload the detail, making the second request; settle
        // then lets the new label render.
        until(() -> backend.requests("bargain/bargain_detail/id/31").size() == 2);
        settle();
        TextView label = a.findViewById(R.id.toOrder);
        assertEquals("我也要发起砍价!", label.getText().toString());
        label.performClick();
        Intent own = awaitStarted(a);
        assertEquals(BargainDetailsActivity.class.getName(), own.getComponent().getClassName());
        // The own bargain opens on item id "8" from the detail JSON, not on the bargain id 31.
        assertEquals("8", own.getStringExtra("id"));
    }

    @Test
    public void refusedCutAndLoginFirst() throws Exception {
        login(null);
        reply("bargain/bargain_detail/id/31", detail("[]"));
        BargainActivityApp a = openLink();
        request("bargain/bargain_detail/id/31");
        a.findViewById(R.id.toOrder).performClick();
        Intent toLogin = awaitStarted(a);
        assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login("88");
        // Returning RESULT_OK from login is expected to reload the detail for the newly logged-in
        // user.
        org.robolectric.Shadows.shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
        until(() -> backend.requests("bargain/bargain_detail/id/31").size() == 2);

        reply("bargain_order_cut", "{\"result\":false}");
        a.findViewById(R.id.toOrder).performClick();
        request("bargain_order_cut");
        // A refused cut still leaves the label on the start-own-bargain text.
        assertEquals("我也要发起砍价!", ((TextView) a.findViewById(R.id.toOrder)).getText().toString());

        // This is a second screen for the same link; logged out, its button goes to login first.
        BargainActivityApp owners = openLink();
        login(null);
        owners.findViewById(R.id.toOrder).performClick();
        Intent again = awaitStarted(owners);
        login("77");
        org.robolectric.Shadows.shadowOf(owners).receiveResult(again, Activity.RESULT_OK, new Intent());
        // Back from login as owner 77, the screen is expected to open the owner's own bargain
        // screen with id 31 straight away.
        Intent mine = awaitStarted(owners);
        assertEquals(BargainActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("31", mine.getStringExtra("id"));
    }

}
