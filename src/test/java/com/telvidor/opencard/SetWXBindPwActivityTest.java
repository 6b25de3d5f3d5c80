/*
 * Covers the screen that binds a phone and password to a WeChat account. The intent carries the
 * phone, the password and the code already sent. Saving checks the typed code locally against the
 * expected code, and only a match posts to wx_bind. A countdown on the resend button ends within
 * 121 seconds of looper time; a resend after that fetches a new code, which replaces the expected
 * one and restarts the countdown.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import testsupport.AppTestCase;

public class SetWXBindPwActivityTest extends AppTestCase {

    /**
     * Every test uses the same phone and password, and only the expected code varies.
     */
    private SetWXBindPwActivity open(String code) {
        return open(SetWXBindPwActivity.class, new Intent(app, SetWXBindPwActivity.class)
                .putExtra("phone_number", "612345678").putExtra("pwd", "secret1").putExtra("verifycode", code));
    }

    /**
     * Types the code into the verification box and taps save.
     */
    private static void save(SetWXBindPwActivity bind, String code) {
        ((EditText) bind.findViewById(R.id.etwx_verfy_code)).setText(code);
        bind.findViewById(R.id.newpw_save).performClick();
    }

    // SZ-06
    @Test
    public void resentCodeBindsThePhoneToTheWeChatAccount() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "88");
        // The resend reply carries 5678, which the later save has to match.
        reply("verify_code", "{\"result\":\"true\",\"data\":\"5678\"}");
        reply("wx_bind", "{\"result\":\"true\",\"msg\":\"绑定成功\"}");
        SetWXBindPwActivity bind = open("1234");
        assertEquals("612345678", ((TextView) bind.findViewById(R.id.wsend_sms_num)).getText().toString());
        Button resend = bind.findViewById(R.id.btn_wget_verfycode);
        assertTrue(resend.getText().toString().endsWith("后重新获取"));
        // Advancing the main looper 121 seconds runs the countdown out, and the label returns to
        // the plain resend text.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(121));
        assertEquals("重新获取", resend.getText().toString());

        resend.performClick();
        assertEquals("612345678", new JSONObject(request("verify_code").body).getString("phone_number"));
        assertEquals("验证码已发出去,请注意查收", toastText());
        // 5678 matches the resent code, not the 1234 from the intent, which shows the expected
        // code was replaced.
        save(bind, "5678");

        JSONObject body = new JSONObject(request("wx_bind").body);
        assertEquals("88", body.getString("user_id"));
        assertEquals("612345678", body.getString("phone_number"));
        // The password is sent Base64-encoded, so decoding the field gives back secret1.
        assertEquals("secret1", new String(Base64.decode(body.getString("password"), Base64.DEFAULT)));
        // A successful bind also stores the phone under phone_number.
        assertEquals("612345678", SharedPreferencesUtils.getStringData(app, "phone_number", ""));
        assertEquals("绑定成功", toastText());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void wrongCodesAndRefusalsKeepTheScreenOpen() throws Exception {
        SetWXBindPwActivity bind = open("1234");
        // Empty, three-digit and mismatching codes each stop at their own toast, and the empty
        // request log shows none of them reached the backend.
        save(bind, "");
        assertEquals("请输入验证码", toastText());
        save(bind, "123");
        assertEquals("验证码为四位", toastText());
        save(bind, "4321");
        assertEquals("输入验证码不正确", toastText());
        assertTrue(backend.requests().isEmpty());

        // With no reply registered for wx_bind, the request still goes out and the screen shows
        // the network-failure string.
        save(bind, "1234");
        request("wx_bind");
        assertEquals(bind.getString(R.string.newtwork_disable), toastText());
        reply("wx_bind", "{\"result\":\"false\",\"msg\":\"已绑定其他账号\"}");
        save(bind, "1234");
        // Two wx_bind requests in total, the failed one and this one; settle lets the refusal
        // toast appear before it is read.
        until(() -> backend.requests("wx_bind").size() == 2);
        settle();
        assertEquals("已绑定其他账号", toastText());
        assertFalse(bind.isFinishing());
    }

    // SZ-06: a resent code starts the countdown again
    @Test
    public void aResentCodeStartsTheCountdownAgain() throws Exception {
        reply("verify_code", "{\"result\":\"true\",\"data\":\"5678\"}");
        SetWXBindPwActivity bind = open("1234");
        Button resend = bind.findViewById(R.id.btn_wget_verfycode);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(121));
        tap(resend);
        request("verify_code");
        // After the resend, the label ends with the countdown suffix again, so the countdown
        // restarted.
        assertTrue(resend.getText().toString().endsWith("后重新获取"));
    }
}
