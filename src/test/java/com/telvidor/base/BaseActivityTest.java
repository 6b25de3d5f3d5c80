/*
 * Sets up MyOnlineApplyActivity under Robolectric with JSON on the clipboard, then checks which
 * screen the resume starts and what is left on the clipboard afterwards. The stored uid "77"
 * decides the branch: a link whose userid differs goes to BargainActivityApp, and one whose userid
 * matches goes to BargainActivity. Each test also reads the static Constants.START_FLAG, which is
 * expected to be 0 once the link has been handled or dropped.
 */
package com.telvidor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.telvidor.aitao.BargainActivity;
import com.telvidor.aitao.BargainActivityApp;
import com.telvidor.fragment.MyOnlineApplyActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import testsupport.AppTestCase;

/** FR-19: a shared bargain link on the clipboard opens the bargain when a screen resumes. */
public class BaseActivityTest extends AppTestCase {

    // FR-19: someone else's link opens their bargain, the user's own opens the own one; each is read once.
    @Test
    public void bargainLinkOnTheClipboardOpensItsBargainOnce() throws Exception {
        // Saved before setup so the first resume already sees uid 77; the link below carries
        // userid 12, so the other user's bargain is expected.
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText("{\"$_\":\"$_youxingapp\",\"cutid\":\"55\",\"userid\":\"12\"}");
        ActivityController<MyOnlineApplyActivity> c = Robolectric.buildActivity(MyOnlineApplyActivity.class).setup();
        Intent other = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BargainActivityApp.class.getName(), other.getComponent().getClassName());
        assertEquals("55", other.getStringExtra("id"));
        assertEquals("12", other.getStringExtra("user_id"));
        assertEquals(1, other.getIntExtra("from", 0));
        // The clipboard is emptied after reading, which is why the pause and resume that follow
        // start nothing.
        assertEquals("", clip.getText().toString());

        c.pause().resume();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertEquals(0, Constants.START_FLAG);

        // Same marker, but userid 77 equals the stored uid, so the own-bargain screen is expected,
        // with cutid 56 passed as id.
        clip.setText("{\"$_\":\"$_youxingapp\",\"cutid\":\"56\",\"userid\":\"77\"}");
        c.pause().resume();
        Intent own = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BargainActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("56", own.getStringExtra("id"));
    }

    // FR-19: a broken link is dropped from the clipboard, so it is not read again on every resume.
    @Test
    public void brokenBargainLinkIsClearedFromTheClipboard() throws Exception {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Has the marker text but is not valid JSON; nothing may start, yet the text must still be
        // cleared.
        clip.setText("$_youxingapp{broken");
        ActivityController<MyOnlineApplyActivity> c = Robolectric.buildActivity(MyOnlineApplyActivity.class).setup();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertEquals("", clip.getText().toString());
        assertEquals(0, Constants.START_FLAG);
    }
}
