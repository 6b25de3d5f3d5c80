/*
 * Checks the restaurant review screen. A blank note sends nothing, while a star pick and a note
 * are sent with the order_id extra and the stored uid, after which the screen finishes with result
 * code 100 and toasts the server's msg. The second test returns a picked photo file and expects it
 * as a multipart images part next to the text fields. The local tap helper idles the main looper
 * after each click, so posted work runs before the next step.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import testsupport.AppTestCase;

/** NR-24: rating and reviewing a restaurant. */
public class RestaurantCommentActivityTest extends AppTestCase {

    /**
     * Takes an id rather than a View, and idles the main looper so that work posted by the click
     * is done before the caller continues.
     */
    private static void tap(RestaurantCommentActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    // NR-24
    @Test
    public void reviewIsSentWithItsStarsAndABlankOneIsNot() throws Exception {
        reply("restaurant_comment", "{\"result\":\"true\",\"msg\":\"评价成功\"}");
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        RestaurantCommentActivity a = open(RestaurantCommentActivity.class,
                new Intent(app, RestaurantCommentActivity.class).putExtra("order_id", "12"));
        EditText note = a.findViewById(R.id.et_note);
        // A note of only spaces counts as blank, so the submit below must send no request.
        note.setText("   ");
        tap(a, R.id.bar_right);
        settle();
        assertTrue(backend.requests().isEmpty());

        // iv3 is expected to set three stars, which the body check for star followed by 3
        // confirms.
        tap(a, R.id.iv3);
        note.setText("味道不错");
        tap(a, R.id.bar_right);
        String body = request("restaurant_comment").body;
        for (String part : new String[] {"restaurant_id", "12", "味道不错", "55"}) {
            assertTrue(part, body.contains(part));
        }
        // The pattern allows any non-word characters between star and 3, and (?s) lets the dot
        // cross line breaks, so it matches JSON, form or multipart bodies alike.
        assertTrue(body, body.matches("(?s).*star\\W+3\\b.*"));
        until(a::isFinishing);
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("评价成功", toastText());
    }

    // NR-24: a review with a picked photo sends the photo too
    @Test
    public void pickedPhotoIsSentWithTheReview() throws Exception {
        reply("restaurant_comment", "{\"result\":\"true\",\"msg\":\"评价成功\"}");
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        RestaurantCommentActivity a = open(RestaurantCommentActivity.class,
                new Intent(app, RestaurantCommentActivity.class).putExtra("order_id", "12"));
        tap(a.findViewById(R.id.ivClick));
        Intent picker = awaitStarted(a);
        File photo = tmp.newFile("dish.jpg");
        // The file is given content so that the upload has bytes to read.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((EditText) a.findViewById(R.id.et_note)).setText("好吃");
        // This call passes a View, so it uses the inherited tap helper, not the local one that
        // takes an id.
        tap(a.findViewById(R.id.bar_right));
        String body = request("restaurant_comment").body;
        for (String part : new String[] {"name=\"images\"; filename=\"dish.jpg\"", "name=\"restaurant_id\"", "好吃"}) {
            assertTrue(part, body.contains(part));
        }
        until(a::isFinishing);
        assertEquals(100, shadowOf(a).getResultCode());
    }
}
