/*
 * Checks the screen that shows the signed-in user's own contest entry. With uid 42 saved, a
 * successful vote/my_votes reply fills the state, name, nickname and number fields. A reply whose
 * result is false produces the failure toast instead.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class MyVoteEntryActivityTest extends AppTestCase {

    private static String text(MyVoteEntryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // FM-34
    @Test
    public void myContestEntryIsShownOrItsFailureToasted() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        reply("vote/my_votes", "{\"result\":\"true\",\"data\":{\"photo\":\"p.jpg\",\"description\":\"我的家乡\",\"player_username\":\"小明\","
                + "\"sign_up_datetime\":\"2025-03-01\",\"status\":\"审核通过\",\"player_number\":\"7\",\"note\":\"拍于马德里\"}}");
        MyVoteEntryActivity a = open(MyVoteEntryActivity.class);
        // The reply is applied asynchronously, so the test waits on the state field before reading
        // the others.
        until(() -> "审核通过".equals(text(a, R.id.tv_my_entry_state)));
        assertEquals("我的家乡", text(a, R.id.tv_my_entry_name));
        assertEquals("小明", text(a, R.id.tv_my_entry_nickname));
        // The player number "7" is shown zero-padded to three digits as "007".
        assertEquals("007", text(a, R.id.tv_my_entry_number));
        String body = backend.requests("vote/my_votes").get(0).body;
        // The body is checked by substring because it is sent as multipart form data, with user_id
        // and key as named parts.
        assertTrue(body.contains("name=\"user_id\"") && body.contains("42") && body.contains("name=\"key\""));

        reply("vote/my_votes", "{\"result\":\"false\"}");
        open(MyVoteEntryActivity.class);
        until(() -> "获取参赛列表失败!".equals(toastText()));
    }
}
