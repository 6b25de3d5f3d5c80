/*
 * Walks the service-password recovery screen. Opening ActivityFindSercet with a phone number and
 * the verify extra requests a code for that number, and the verify and set fragments live in the
 * one activity. A wrong code is refused with a toast. The code served by the backend hides the
 * verify fragment and shows the set fragment. Submitting there posts the new password with the
 * stored uid, marks the password as set in preferences and finishes the activity.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.youyitongxin.ActivityFindSercet;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-15: recovering the service password (找回服务码). */
public class FragmentVerifyCodeFindTest extends AppTestCase {

    // FR-15: the code is asked for on open; a wrong code is refused, the right one lets a new password be saved.
    @Test
    public void recoveredPasswordIsSavedAfterTheRightCode() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        // Starting from false lets the final assertion prove that saving flips the flag.
        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", false);
        reply("verify_code", "{\"result\":\"true\",\"data\":\"8642\"}");
        reply("update_service_password", "{\"result\":\"true\"}");
        Thread.sleep(600); // the code request skips taps closer than its double-click window
        ActivityFindSercet a = open(ActivityFindSercet.class, new Intent(app, ActivityFindSercet.class)
                .putExtra("phoneNum", "612345678").putExtra("verify", "verify"));
        // The phone number from the intent extra goes out as phone_number.
        assertEquals("612345678", FragMentPageAiTaoNewTest.field(request("verify_code").body, "phone_number"));
        // Both fragments come from the framework FragmentManager, not the support one. Their views
        // are fetched once and reused across the switch.
        View verify = a.getFragmentManager().findFragmentById(R.id.fragment_verify).getView();
        View set = a.getFragmentManager().findFragmentById(R.id.fragment_set).getView();

        ((EditText) verify.findViewById(R.id.et_verfy_code)).setText("1111");
        verify.findViewById(R.id.btn_next).performClick();
        // "1111" differs from the "8642" the backend returned, so the screen refuses it.
        assertEquals("请输入正确的验证码", toastText());
        ((EditText) verify.findViewById(R.id.et_verfy_code)).setText("8642");
        verify.findViewById(R.id.btn_next).performClick();
        // Runs queued main-thread work, so the switch between the fragments has happened before
        // visibility is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(set.isShown() && !verify.isShown());

        ((EditText) set.findViewById(R.id.et_passNew)).setText("246810");
        ((EditText) set.findViewById(R.id.et_passConfig)).setText("246810");
        set.findViewById(R.id.btn_next).performClick();
        String body = request("update_service_password").body;
        assertEquals("246810", FragMentPageAiTaoNewTest.field(body, "new_service_password"));
        // user_id comes from the uid saved at the start, "77".
        assertEquals("77", FragMentPageAiTaoNewTest.field(body, "user_id"));
        assertTrue(SharedPreferencesUtils.getBooleanData(app, "is_set_service_passpord", false));
        until(a::isFinishing);
    }
}
