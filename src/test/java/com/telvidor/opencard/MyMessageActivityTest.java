/*
 * Opens the message screen as uid "42" and checks that the request carries that user_id and that
 * both stubbed messages are listed. It also checks that the MessageManage singleton is marked read
 * and has recorded the newest message id.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.telvidor.common.MessageManage;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

public class MyMessageActivityTest extends AppTestCase {

    // FM-31
    @Test
    public void theUsersMessagesAreLoadedAndShownAsRead() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        reply("other_message", "{\"result\":\"true\",\"data\":[{\"id\":3,\"title\":\"充值到账\",\"time\":\"2025-03-01\","
                + "\"content\":\"您的10€充值已到账\"},{\"id\":7,\"title\":\"系统维护\",\"time\":\"2025-03-02\",\"content\":\"今晚维护\"}]}");
        MyMessageActivity a = open(MyMessageActivity.class);
        // The body is parsed as JSON, so user_id is read as a key.
        assertEquals("42", new JSONObject(request("other_message").body).getString("user_id"));
        ListView list = a.findViewById(R.id.lv_message);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(list, "您的10€充值已到账"));
        assertTrue(shows(list, "系统维护"));
        assertTrue(MessageManage.getInstance().isRead());
        // 7 is the id of the last message in the reply and also the larger of 3 and 7.
        assertEquals(7, MessageManage.getInstance().getNewId());
    }
}
