/*
 * Drives the service-code page, which holds two fragments: one where the new code is entered twice
 * and one for the SMS code. part finds a fragment's view by its container id, and newCode fills
 * both code fields and presses next. The first test sets a code under the "设置" type. It expects
 * verify_code, then update_service_password carrying the code and uid, stored flags, and the page
 * closing after three seconds. The second test, under "修改", checks the local entry rules and a
 * wrong SMS code.
 */
package com.telvidor.youyitongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class ActivityServiceSercetTest extends AppTestCase {

    /**
     * Looks the fragment up by its container id in the framework FragmentManager. Searching from
     * its root view reaches only that fragment's widgets, which matters because both fragments
     * have a btn_next.
     */
    static View part(android.app.Activity a, int id) {
        Fragment f = a.getFragmentManager().findFragmentById(id);
        return f.getView();
    }

    static void newCode(View set, String code, String again) {
        ((EditText) set.findViewById(R.id.et_passNew)).setText(code);
        ((EditText) set.findViewById(R.id.et_passConfig)).setText(again);
        set.findViewById(R.id.btn_next).performClick();
    }

    // AY-14
    @Test
    public void newServiceCodeIsSetAfterTheSmsCheck() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", false);
        reply("verify_code", "{\"result\":\"true\",\"data\":\"4321\"}");
        reply("update_service_password", "{\"result\":\"true\"}");
        ActivityServiceSercet a = open(ActivityServiceSercet.class, new Intent(app, ActivityServiceSercet.class)
                .putExtra("type", "设置").putExtra("phoneNum", "612345678"));
        assertTrue(shows(a.getWindow().getDecorView(), "设置服务码"));
        View set = part(a, R.id.fragment_set);
        View verify = part(a, R.id.fragment_verify);
        // Waits 600 ms before the press that should send verify_code; the second test pauses the
        // same way only before its valid press.
        Thread.sleep(600);
        newCode(set, "135790", "135790");
        // The SMS check carries the number from the phoneNum extra, while the stored uid goes with
        // the update.
        assertTrue(request("verify_code").body.contains("612345678"));
        assertEquals(View.VISIBLE, verify.getVisibility());
        ((EditText) verify.findViewById(R.id.et_verfy_code)).setText("4321");
        verify.findViewById(R.id.btn_next).performClick();
        String body = request("update_service_password").body;
        // Passing body as the message prints the request text if the check fails.
        assertTrue(body, body.contains("135790") && body.contains("77"));
        assertTrue(SharedPreferencesUtils.getBooleanData(app, "is_set_service_passpord", false));
        // A successful set also stores "Password" as the VerifyMode.
        assertEquals("Password", SharedPreferencesUtils.getStringData(app, "VerifyMode", ""));
        // the success prompt closes the page after 3 s
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeEntriesAreChecked() throws Exception {
        reply("verify_code", "{\"result\":\"true\",\"data\":\"4321\"}");
        ActivityServiceSercet a = open(ActivityServiceSercet.class, new Intent(app, ActivityServiceSercet.class)
                .putExtra("type", "修改").putExtra("phoneNum", "612345678"));
        assertTrue(shows(a.getWindow().getDecorView(), "重置服务码"));
        View set = part(a, R.id.fragment_set);
        // A five-digit code is below the six-digit minimum.
        newCode(set, "12345", "12345");
        assertEquals("密码长度小于6位,请重新输入", toastText());
        // An empty confirmation gets its own prompt before any mismatch check.
        newCode(set, "123456", "");
        assertEquals("请确认您的密码", toastText());
        newCode(set, "123456", "654321");
        assertEquals("两次输入的密码不一致,请重新输入", toastText());
        Thread.sleep(600);
        newCode(set, "123456", "123456");
        // request is called only to wait until verify_code has been sent, so the verify fragment
        // is ready to take the code.
        request("verify_code");
        View verify = part(a, R.id.fragment_verify);
        ((EditText) verify.findViewById(R.id.et_verfy_code)).setText("0000");
        verify.findViewById(R.id.btn_next).performClick();
        // The reply carried "4321", so "0000" is rejected on the page; after settle, no
        // update_service_password request has been made.
        assertEquals("请输入正确的验证码", toastText());
        settle();
        assertTrue(backend.requests("update_service_password").isEmpty());
    }
}
