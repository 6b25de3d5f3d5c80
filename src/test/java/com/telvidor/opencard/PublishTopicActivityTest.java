/*
 * Tests posting a tribe share and the video share screen. The photo screen gates posting on login
 * and sends a multipart request. That request carries the topic id, text, city and user id under a
 * key part, then finishes with result 200. The other tests cover the add-image slot on an older
 * SDK, the video screen's city tick and its add cell. They also cover that a video file that
 * cannot be read is not posted. The SDK test changes a static field and restores it in a finally
 * block, so later tests see the real SDK level.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import testsupport.AppTestCase;

/** NR-21: posting a tribe share. */
public class PublishTopicActivityTest extends AppTestCase {

    // NR-21
    @Test
    public void shareIsPostedToTheTopicWithTheCityAndTheScreenReturns200() throws Exception {
        // Only the result flag is given; the screen finishes on "true".
        reply("tribal/dynamic/id", "{\"result\":\"true\"}");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        PublishTopicActivity a = open(PublishTopicActivity.class, new Intent(app, PublishTopicActivity.class).putExtra("tid", "1"));
        // bar_right is the post button; idling the looper lets the login screen start.
        a.findViewById(R.id.bar_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());

        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        ((EditText) a.findViewById(R.id.et_comment)).setText("今天天气真好");
        ((TextView) a.findViewById(R.id.tv_city)).setText("马德里");
        // Ticking iv_check includes the city typed into tv_city in the post.
        a.findViewById(R.id.iv_check).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.bar_right).performClick();
        String body = request("tribal/dynamic/id").body;
        // The user id 55 must appear as a whole part value under the key part, framed by the
        // multipart line breaks.
        for (String part : new String[] {"name=\"topic_id\"", "今天天气真好", "马德里", "name=\"key\"", "\r\n\r\n55\r\n"}) {
            assertTrue(part, body.contains(part));
        }
        until(a::isFinishing);
        // A posted share returns result code 200 to the caller.
        assertEquals(200, shadowOf(a).getResultCode());
    }

    // NR-21: on a device older than Marshmallow an add-image slot opens the picker too
    @Test
    public void addImageSlotOpensThePickerBeforeMarshmallow() throws Exception {
        PublishTopicActivity a = open(PublishTopicActivity.class, new Intent(app, PublishTopicActivity.class).putExtra("tid", "1"));
        // SDK_INT is saved, set to Lollipop MR1 for the tap, and restored in finally even if the
        // tap throws.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            tap(a.findViewById(R.id.ivClick));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // On that older level the add slot opens the picker directly.
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }

    // NR-21: the video screen's city tick has its picture, and a touch on it sends the city
    @Test
    public void videoShareSendsTheCityOnceItsTickIsTouched() throws Exception {
        reply("tribal_dynamic_v2", "{\"result\":\"true\"}");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        PublishVideoActivity a = open(PublishVideoActivity.class, new Intent(app, PublishVideoActivity.class).putExtra("tid", "1"));
        ((TextView) a.findViewById(R.id.tv_city)).setText("马德里");
        // The tap is followed by a looper idle, so the tick's state is applied before posting.
        tap(a.findViewById(R.id.iv_check));
        a.findViewById(R.id.bar_right).performClick();
        assertTrue(request("tribal_dynamic_v2").body.contains("马德里"));
    }

    // NR-21: a chosen video that can't be read is not posted, and the screen stays usable
    @Test
    public void aVideoThatCannotBeReadIsNotPosted() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        PublishVideoActivity a = open(PublishVideoActivity.class, new Intent(app, PublishVideoActivity.class).putExtra("tid", "1"));
        // The chosen video points at a file in the temp folder that is never created.
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(tmp.getRoot(), "gone.mp4"))));
        tap(a.findViewById(R.id.bar_right));
        // The screen's progress dialog must close again; the test waits until it has.
        until(() -> !ProgressBarMannager.getInstance().isDialogShowing());
        settle();
        assertTrue(backend.requests("tribal_dynamic_v2").isEmpty());
    }

    // NR-21: a touch on the "+" in the middle of the video screen's add cell opens the picker
    @Test
    public void plusSignOfTheAddCellOpensThePicker() throws Exception {
        PublishVideoActivity a = open(PublishVideoActivity.class, new Intent(app, PublishVideoActivity.class).putExtra("tid", "1"));
        // The first cell of the recycler is the add cell, and its second child is the "+" that is
        // tapped.
        tap(((ViewGroup) ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0)).getChildAt(1));
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }
}
