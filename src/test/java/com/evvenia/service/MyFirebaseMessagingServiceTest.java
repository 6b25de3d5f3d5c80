/*
 * Tests how incoming push messages become notifications. Each push builds a fresh service and
 * hands it a message whose data holds a type and an id. The test then reads notification 0 and the
 * intent saved in its content PendingIntent. The type picks the screen that opens and whether the
 * id arrives as a string or an int extra. A missing type falls back to the main screen, and a push
 * preference set to false stops any notification.
 */
package com.evvenia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telvidor.aitao.BargainDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import testsupport.AppTestCase;

public class MyFirebaseMessagingServiceTest extends AppTestCase {

    /**
     * A null type or id goes into the HashMap as is, which the last test uses to send a push with
     * no type.
     */
    void push(String type, String id, String title) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("id", id);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("fcm", data, new RemoteMessage.Notification(title, "点击查看")));
    }

    Notification shown() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every push is expected to use notification id 0, so a later one replaces an earlier one;
        // this returns null when none is showing.
        return shadowOf(nm).getNotification(0);
    }

    // AY-26
    @Test
    public void pushShowsANotificationThatOpensItsItem() throws Exception {
        push("2", "8", "砍价开始了");
        Notification n = shown();
        assertEquals("砍价开始了", shadowOf(n).getContentTitle());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(BargainDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra("id"));

        push("6", "15", "投票");
        Intent vote = shadowOf(shown().contentIntent).getSavedIntent();
        // For type "6" the id is expected as an int extra, so "15" reads back as 15, with 0 if the
        // extra were absent.
        assertEquals(15, vote.getIntExtra("vote_id", 0));
    }

    @Test
    public void switchedOffPushShowsNothingAndALaterPushKeepsItsOwnExtras() throws Exception {
        push("1", "100", "新闻一");
        push("1", "200", "新闻二");
        // Both pushes share id 0, so the notification shown must carry the second push's id, not
        // extras left over from the first.
        assertEquals("200", shadowOf(shown().contentIntent).getSavedIntent().getStringExtra("id"));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // commit writes synchronously, so the switch-off is in place before the next push arrives.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("is_push", false).commit();
        push("1", "300", "新闻三");
        assertNull(shown());
    }

    // A push whose data has no type still shows its notification, which opens the main screen.
    @Test
    public void pushWithoutATypeOpensTheMainScreen() throws Exception {
        push(null, "8", "新消息");
        Notification n = shown();
        assertEquals("新消息", shadowOf(n).getContentTitle());
        assertEquals(com.telvidor.opencard.MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
