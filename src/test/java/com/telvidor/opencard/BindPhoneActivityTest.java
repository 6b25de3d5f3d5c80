/*
 * Tests the phone-binding form. Valid input shows a confirm dialog naming the number; accepting it
 * requests a code of type 9 and opens the password step with the phone, password and returned
 * code. Invalid phones or passwords are refused with a toast and send nothing. The enter helper
 * fills both fields and presses bind, so each test's input goes through the same path.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvidor.tool.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** AB-25: binding a phone number to a WeChat account. */
public class BindPhoneActivityTest extends AppTestCase {

    private static void enter(BindPhoneActivity a, String phone, String pwd) {
        ((EditText) a.findViewById(R.id.bind_phone_num)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd_code)).setText(pwd);
        a.findViewById(R.id.btn_bind).performClick();
    }

    // AB-25
    @Test
    public void confirmingSendsTheCodeRequestAndOpensThePasswordStep() throws Exception {
        Thread.sleep(600); // isFastDoubleClick() counts real time since the last request
        reply("verify_code", "{\"result\":\"true\",\"data\":\"4321\"}");
        BindPhoneActivity a = open(BindPhoneActivity.class);
        // Spaces stay in the dialog text but are removed from the number sent and passed on: 612
        // 345 678 becomes 612345678.
        enter(a, "612 345 678", "secret1");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "我们将给612 345 678发送注册验证码"));
        assertTrue(clickText(dialog, "好的"));

        JSONObject body = new JSONObject(request("verify_code").body);
        assertEquals("612345678", body.getString("phone_number"));
        assertEquals("9", body.getString("type"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SetWXBindPwActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("612345678", next.getStringExtra("phone_number"));
        assertEquals("secret1", next.getStringExtra("pwd"));
        assertEquals("4321", next.getStringExtra("verifycode"));
        // The returned code is also stored in the global Constants.verifycode.
        assertEquals("4321", Constants.verifycode);
    }

    @Test
    public void wrongEntriesAreNamedAndSendNothing() {
        BindPhoneActivity a = open(BindPhoneActivity.class);
        // Each case is phone, password, expected toast. A phone is refused when empty, when it
        // starts with 5 or when it has only eight digits, while nine digits starting with 6 or 7
        // pass. A password must have 5 to 20 characters, so 4 and 21 fail.
        String[][] cases = {{"", "secret1", "请输入西班牙手机号"}, {"512345678", "secret1", "请输入西班牙手机号"},
                {"61234567", "secret1", "请输入西班牙手机号"}, {"712345678", "", "请输入密码"},
                {"712345678", "abcd", "确保密码在5位到20位"}, {"712345678", "abcdefghijklmnopqrstu", "确保密码在5位到20位"}};
        for (String[] c : cases) {
            enter(a, c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], toastText());
        }
        // One screen takes every case in turn, and no request was sent for any of them.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        // The same wait as above keeps the double-click guard from dropping this request.
        Thread.sleep(600);
        reply("verify_code", "{\"result\":\"false\",\"msg\":\"该号码已绑定\"}");
        BindPhoneActivity a = open(BindPhoneActivity.class);
        enter(a, "612345678", "secret1");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的");
        request("verify_code");
        assertEquals("该号码已绑定", toastText());
        // A refused code request must start no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
