/*
 * Checks that each row of the SIM application history opens the status screen that matches its
 * status code: -1 opens the failure screen, 1 the success screen and 0 the pending screen. Records
 * are seeded in the local database, and the get_status reply is keyed by the same ids. The pending
 * screen formats the Spanish number with +34 and groups of three. The success screen's button
 * starts IntentSetActivity. The failure screen shows the server message and restarts the
 * application form with the phone, finishing itself and the history.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telvidor.tool.DBManager;

import org.junit.Test;

import testsupport.AppTestCase;

/** NR-11: the SIM application's status screens, reached from the application history. */
public class OpenCordStatusTest extends AppTestCase {

    /**
     * Builds one get_status entry keyed by id, with the given phone and status code; every other
     * field, msg included, is fixed.
     */
    private static String record(String id, String phone, int status) {
        return "\"" + id + "\":{\"phone_number\":\"" + phone + "\",\"create_time_beijing\":\"2025-01-02 17:00:00\","
                + "\"create_time_madrid\":\"2025-01-02 10:00:00\",\"msg\":\"护照号不符\",\"finished_time_madrid\":\"2025-01-03 10:30:00\","
                + "\"finished_time_beijing\":\"2025-01-03 17:30:00\",\"status\":" + status + "}";
    }

    // NR-11
    @Test
    public void historyRowsOpenTheirStatusAndAFailedOneIsResubmitted() throws Exception {
        // Three applications are inserted, and the handle is closed before the history screen
        // opens, because the history lists the stored records.
        DBManager db = new DBManager(app);
        db.insert("71", "611111111", "1234567890123456789", "E1", "China", "中国", "male", "A", "B", "13800000000", "2030-01-01");
        db.insert("72", "622222222", "1234567890123456789", "E2", "China", "中国", "male", "A", "B", "13800000000", "2030-01-01");
        db.insert("73", "633333333", "1234567890123456789", "E3", "China", "中国", "male", "A", "B", "13800000000", "2030-01-01");
        db.close();
        reply("get_status", "{" + record("71", "611111111", -1) + "," + record("72", "622222222", 1) + ","
                + record("73", "633333333", 0) + "}");

        HistoryCordActivity history = open(HistoryCordActivity.class);
        ListView rows = history.findViewById(R.id.openhistory_listview);
        // Waits until the adapter exists and holds all three rows, which happens only after
        // get_status answers.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        Intent[] opened = new Intent[3];
        for (int i = 0; i < 3; i++) {
            // performItemClick with a null view still reaches the item-click listener, with
            // position and id both i.
            rows.performItemClick(null, i, i);
            Intent next = awaitStarted(history);
            // Row order is not assumed: each intent is filed by its phone's second digit, so
            // 611111111 goes to slot 0, 622222222 to slot 1 and 633333333 to slot 2.
            opened[next.getStringExtra("phone").charAt(1) - '1'] = next;
        }
        assertEquals(OpenCordFailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(OpenCordSuccessActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals(OpenCordLoadActivity.class.getName(), opened[2].getComponent().getClassName());

        OpenCordLoadActivity load = open(OpenCordLoadActivity.class, opened[2]);
        // The number 633333333 is shown as +34 633 333 333.
        assertTrue(shows(load.getWindow().getDecorView(), "+34 633 333 333"));
        // 17:30 is the clock part of finished_time_beijing in the record.
        assertTrue(shows(load.getWindow().getDecorView(), "17:30"));

        OpenCordSuccessActivity success = open(OpenCordSuccessActivity.class, opened[1]);
        success.findViewById(R.id.open_suc_submit).performClick();
        assertEquals(IntentSetActivity.class.getName(), awaitStarted(success).getComponent().getClassName());

        OpenCordFailActivity fail = open(OpenCordFailActivity.class, opened[0]);
        assertTrue(shows(fail.getWindow().getDecorView(), "护照号不符"));
        fail.findViewById(R.id.open_fail_submit).performClick();
        Intent again = awaitStarted(fail);
        assertEquals(OpencordActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("611111111", again.getStringExtra("phone"));
        // Resubmitting finishes both the failure screen and the history screen below it.
        assertTrue(fail.isFinishing() && history.isFinishing());
    }
}
