/*
 * Checks the card-opening history screen. Cards saved through DBManager are sent together in one
 * get_status request, and each card's status in the reply decides whether it gets a row. Tapping a
 * row whose application failed opens OpenCordFailActivity with that card's details. A card missing
 * from the reply drops out while the other cards still show.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telvidor.tool.DBManager;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

public class HistoryCordActivityTest extends AppTestCase {

    /**
     * Builds one card's entry for the get_status reply. Only the status and the phone change,
     * while the times and the server message stay fixed, so the failure page's prompt and Madrid
     * time can be checked against known values.
     */
    private static String card(String phone, int status) {
        return "{\"status\":" + status + ",\"phone_number\":\"" + phone + "\",\"create_time_beijing\":\"2025-03-01 18:00\","
                + "\"create_time_madrid\":\"2025-03-01 11:00\",\"msg\":\"资料不清\",\"finished_time_madrid\":\"\",\"finished_time_beijing\":\"\"}";
    }

    // FM-16
    @Test
    public void theStoredCardsStatusesAreListedAndAFailedOneOpensItsPage() throws Exception {
        DBManager db = new DBManager(app);
        db.insert("c1", "611111111", "", "34", "", "", "男", "San", "Zhang", "", "2025-03-01");
        db.insert("c2", "622222222", "", "34", "", "", "女", "Si", "Li", "", "2025-03-02");
        db.insert("c3", "633333333", "", "34", "", "", "女", "Wu", "Wang", "", "2025-03-03");
        // The reply is keyed by the ids passed to insert, so each status lands on its own stored
        // card.
        reply("get_status", "{\"c1\":" + card("611111111", 1) + ",\"c2\":" + card("622222222", -2)
                + ",\"c3\":" + card("633333333", -1) + "}");
        HistoryCordActivity a = open(HistoryCordActivity.class);
        JSONObject body = new JSONObject(request("get_status").body);
        // All three stored ids go out in the request, whatever status they later get.
        assertEquals(3, body.getJSONArray("id").length());

        ListView list = a.findViewById(R.id.openhistory_listview);
        // Only two of the three cards become rows, and the status decides which two. 633 333 333
        // must be among them, shown spaced in groups of three.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(list, "633 333 333"));
        assertEquals(0, list.getHeaderViewsCount());
        list.performItemClick(list.getChildAt(0), 0, 0); // newest first: c3
        Intent fail = awaitStarted(a);
        assertEquals(OpenCordFailActivity.class.getName(), fail.getComponent().getClassName());
        // The failure page gets the number without spaces, the server msg as its prompt, and the
        // Madrid creation time rather than the Beijing one.
        assertEquals("633333333", fail.getStringExtra("phone"));
        assertEquals("资料不清", fail.getStringExtra("prompt"));
        assertEquals("2025-03-01 11:00", fail.getStringExtra("madridtime"));
    }

    @Test
    public void aCardTheServerDoesNotKnowLeavesTheOthersListed() throws Exception {
        DBManager db = new DBManager(app);
        db.insert("c1", "611111111", "", "34", "", "", "男", "San", "Zhang", "", "2025-03-01");
        db.insert("c2", "622222222", "", "34", "", "", "女", "Si", "Li", "", "2025-03-02");
        // c2 is still stored locally but has no entry in the reply.
        reply("get_status", "{\"c1\":" + card("611111111", 1) + "}");
        HistoryCordActivity a = open(HistoryCordActivity.class);
        request("get_status");
        ListView list = a.findViewById(R.id.openhistory_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(list, "611 111 111"));
    }
}
