/*
 * Tests the job seeker form. A complete form posts a multipart body to submit_job. The URL in the
 * reply's data is then opened in WebActivity and the form finishes. The second test blanks each of
 * the six required fields in turn. It checks that the refusal toast appears, that focus moves to
 * the blank field, and that nothing is sent.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

public class FindJobActivityTest extends AppTestCase {

    private static void fill(FindJobActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // FM-06
    @Test
    public void aJobSeekerProfileIsPostedAndItsPageOpened() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        // The result is the string "true", not a JSON boolean.
        reply("submit_job", "{\"result\":\"true\",\"data\":{\"url\":\"http://x/job/9\"}}");
        FindJobActivity a = open(FindJobActivity.class);
        fill(a, R.id.etName, "张伟");
        fill(a, R.id.etAge, "30");
        fill(a, R.id.etPhone, "612345678");
        fill(a, R.id.etJobLocation, "马德里");
        fill(a, R.id.etExperience, "三年厨师");
        fill(a, R.id.etJobType, "厨师");
        a.findViewById(R.id.tvCommit).performClick();

        Intent web = awaitStarted(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://x/job/9", web.getStringExtra("url"));
        assertTrue(a.isFinishing());
        // The body is multipart form data, hence the name="user_id" check. It also carries
        // education and salary values the test never typed, so they must come from the form's
        // preset selections.
        String body = request("submit_job").body;
        assertTrue(body.contains("张伟"));
        assertTrue(body.contains("大专"));
        assertTrue(body.contains("1000-1500€"));
        assertTrue(body.contains("name=\"user_id\""));
    }

    @Test
    public void eachMissingRequiredFieldIsRefused() throws Exception {
        FindJobActivity a = open(FindJobActivity.class);
        // For each required field, all six are filled with "x" except that one, which is cleared.
        // Leftover text from the previous round can therefore never satisfy the check.
        int[] required = {R.id.etName, R.id.etAge, R.id.etPhone, R.id.etJobLocation, R.id.etExperience, R.id.etJobType};
        for (int missing : required) {
            for (int id : required) {
                fill(a, id, id == missing ? "" : "x");
            }
            a.findViewById(R.id.tvCommit).performClick();
            // Idling the main looper lets the toast and the focus change run before they are
            // asserted.
            ShadowLooper.idleMainLooper();
            assertEquals("请填写必填必填字段", toastText());
            assertTrue(a.findViewById(missing).hasFocus());
        }
        settle();
        // All six refused submits together must leave the backend untouched and the form still
        // open.
        assertTrue(backend.requests().isEmpty());
        assertFalse(a.isFinishing());
    }
}
