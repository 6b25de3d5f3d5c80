/*
 * Tests the travel rating form, opened with the spot id in the "order_id" extra. Submitting from
 * bar_right with only whitespace in the note sends no request and keeps the screen open. After a
 * star is picked and a note written, it posts user_id, travel_id, star and comment_content to
 * travel_comment, then finishes with result 100 and toasts the server's msg. A photo path returned
 * under "select_result" goes with the rating as an "images" file part.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import testsupport.AppTestCase;

/** SZ-20: rating and commenting a travel spot. */
public class TravelCommentActivityTest extends AppTestCase {

    // SZ-20
    @Test
    public void ratingIsSentWithTheNoteAndClosesWithResult100() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        reply("travel_comment", "{\"result\":\"true\",\"msg\":\"评论成功\"}");
        TravelCommentActivity a = open(TravelCommentActivity.class,
                new Intent(app, TravelCommentActivity.class).putExtra("order_id", "5"));
        EditText note = a.findViewById(R.id.et_note);
        // A note of only spaces counts as empty.
        note.setText("   ");
        a.findViewById(R.id.bar_right).performClick();
        settle();
        // No request at all reaches the backend for the blank note.
        assertTrue(backend.requests().isEmpty());
        assertFalse(a.isFinishing());

        // Tapping the third star icon is what sends star 3.
        a.findViewById(R.id.iv3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        note.setText("很值得一去");
        a.findViewById(R.id.bar_right).performClick();
        JSONObject sent = new JSONObject(request("travel_comment").body);
        assertEquals("7", sent.getString("user_id"));
        // travel_id is taken from the "order_id" extra.
        assertEquals("5", sent.getString("travel_id"));
        assertEquals("3", sent.getString("star"));
        assertEquals("很值得一去", sent.getString("comment_content"));
        until(a::isFinishing);
        assertEquals(100, shadowOf(a).getResultCode());
        // The toast text is the msg field of the reply.
        assertEquals("评论成功", toastText());
    }

    // SZ-20: a picked photo goes with the rating
    @Test
    public void pickedPhotoIsSentWithTheRating() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        reply("travel_comment", "{\"result\":\"true\",\"msg\":\"评论成功\"}");
        TravelCommentActivity a = open(TravelCommentActivity.class,
                new Intent(app, TravelCommentActivity.class).putExtra("order_id", "5"));
        tap(a.findViewById(R.id.ivClick));
        // The picker's intent is captured so its result can be sent back to the form.
        Intent picker = awaitStarted(a);
        File photo = tmp.newFile("view.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // The picker result is RESULT_OK with a one-path list under select_result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((EditText) a.findViewById(R.id.et_note)).setText("风景很美");
        tap(a.findViewById(R.id.bar_right));
        String body = request("travel_comment").body;
        // The body must contain the multipart part header for images with the file name view.jpg,
        // a travel_id part, and the note text.
        for (String part : new String[] {"name=\"images\"; filename=\"view.jpg\"", "name=\"travel_id\"", "风景很美"}) {
            assertTrue(part, body.contains(part));
        }
        until(a::isFinishing);
        assertEquals(100, shadowOf(a).getResultCode());
    }
}
