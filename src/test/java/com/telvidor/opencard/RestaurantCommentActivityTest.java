package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** NR-24: rating and reviewing a restaurant. */
public class RestaurantCommentActivityTest extends AppTestCase {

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
        note.setText("   ");
        tap(a, R.id.bar_right);
        settle();
        assertTrue(backend.requests().isEmpty());

        tap(a, R.id.iv3);
        note.setText("味道不错");
        tap(a, R.id.bar_right);
        String body = request("restaurant_comment").body;
        for (String part : new String[] {"restaurant_id", "12", "味道不错", "55"}) {
            assertTrue(part, body.contains(part));
        }
        assertTrue(body, body.matches("(?s).*star\\W+3\\b.*"));
        until(a::isFinishing);
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("评价成功", toastText());
    }
}
