/*
 * Tests the help list. A common_help reply with two questions fills the list. Tapping one opens
 * HelpDetailActivity with that question's title and content. The back button closes the list, and
 * a failed load shows the network toast.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import testsupport.AppTestCase;

public class HelpListActivityTest extends AppTestCase {

    // FM-13
    @Test
    public void aQuestionOpensItsAnswerAndBackCloses() throws Exception {
        reply("common_help", "{\"result\":\"true\",\"data\":[{\"id\":1,\"title\":\"如何充值\",\"content\":\"在充值页选择金额\"},"
                + "{\"id\":2,\"title\":\"如何开卡\",\"content\":\"带护照到营业厅\"}]}");
        HelpListActivity a = open(HelpListActivity.class);
        ListView list = a.findViewById(R.id.help_list);
        // The wait is for two laid-out children, not only for the adapter, because getChildAt(1)
        // is clicked next.
        until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(shows(list, "如何开卡"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = awaitStarted(a);
        assertEquals(HelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The title and content are passed as extras, so the detail screen needs no request of its
        // own.
        assertEquals("如何开卡", detail.getStringExtra("title"));
        assertEquals("带护照到营业厅", detail.getStringExtra("content"));

        a.findViewById(R.id.bar_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedLoadIsToasted() throws Exception {
        // No reply is queued, so the load fails and the screen shows its network failure toast.
        open(HelpListActivity.class);
        until(() -> "请求失败，请查看是否连接网络".equals(toastText()));
    }
}
