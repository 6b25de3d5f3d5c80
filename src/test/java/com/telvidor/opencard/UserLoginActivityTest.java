/*
 * Covers password login on the login screen. The enter helper fills both fields and taps the login
 * button after waiting out the button's double-tap guard. The first test checks the JSON request
 * and everything stored after a successful login. The second walks through the local refusals, a
 * refusal from the server, a missing network and the other login button, with each case answered
 * by its own toast.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-25: logging in with phone and password (WeChat is not installed here). */
public class UserLoginActivityTest extends AppTestCase {

    /**
     * Every call waits before tapping, so the loops below can call enter repeatedly without a tap
     * being swallowed as a repeat.
     */
    private static void enter(UserLoginActivity a, String phone, String pw) throws InterruptedException {
        ((EditText) a.findViewById(R.id.et_more_login_username)).setText(phone);
        ((EditText) a.findViewById(R.id.et_more_login_password)).setText(pw);
        // 510 ms is 10 ms past the 0.5 s window, a margin against timing jitter.
        Thread.sleep(510); // the login button ignores a second tap within 0.5 s
        a.findViewById(R.id.btn_login).performClick();
    }

    // SZ-25
    @Test
    public void passwordLoginStoresTheUserAndReturnsOk() throws Exception {
        reply("login", "{\"result\":\"true\",\"is_set_service_passpord\":true,\"data\":{\"user_id\":\"7\",\"nickname\":\"小明\","
                + "\"user_type\":\"1\",\"is_sign_vote\":\"false\",\"head_photo\":\"h.jpg\",\"is_voted\":\"true\",\"voted_id\":3,"
                + "\"gender\":\"男\",\"age\":\"25\",\"constellation\":\"白羊座\",\"sign\":\"你好\"}}");
        UserLoginActivity a = open(UserLoginActivity.class);
        // The spaces in "612 345 678" must be stripped, so the request carries 612345678.
        enter(a, "612 345 678", "abc123");
        JSONObject sent = new JSONObject(request("login").body);
        assertEquals("612345678", sent.getString("phone_number"));
        // The password travels Base64-encoded; flag 0 is Base64.DEFAULT, used here to decode it
        // back to abc123.
        assertEquals("abc123", new String(Base64.decode(sent.getString("password"), 0)));
        assertEquals("android", sent.getString("system_type"));
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SharedPreferences config = app.getSharedPreferences("config", 0);
        assertTrue(config.getBoolean("isLogin", false));
        assertEquals("7", config.getString("uid", ""));
        assertEquals("612345678", config.getString("phone_number", ""));
        // voted_id is stored as an int, so getInt reads 3 and 0 is only the fallback.
        assertEquals(3, config.getInt("voted_id", 0));
        assertTrue(config.getBoolean("is_set_service_passpord", false));
        assertEquals("Password", SharedPreferencesUtils.getStringData(app, "VerifyMode", ""));
        long loginTime = Long.parseLong(SharedPreferencesUtils.getStringData(app, "LoginTime", "0"));
        assertTrue(System.currentTimeMillis() - loginTime >= 10 * 3600 * 1000L);
    }

    @Test
    public void wrongEntriesRefusedLoginAndNoNetworkSayWhy() throws Exception {
        UserLoginActivity a = open(UserLoginActivity.class);
        // Each case fails one check: empty phone, an eight-digit phone, empty password, then a
        // five-character password. The successful test shows that six characters such as abc123
        // are accepted.
        String[][] cases = {
                {"", "abc123", a.getString(R.string.input_phone_number)},
                {"12345678", "abc123", a.getString(R.string.phone_num_erroe)},
                {"612345678", "", a.getString(R.string.app_login_input_password)},
                {"612345678", "abc12", a.getString(R.string.app_register_hient_input_pwd)},
        };
        for (String[] c : cases) {
            enter(a, c[0], c[1]);
            assertEquals(c[2], toastText());
        }
        // None of the refused entries may reach the backend.
        settle();
        assertTrue(backend.requests().isEmpty());

        reply("login", "{\"result\":\"false\",\"msg\":\"密码错误\"}");
        enter(a, "612345678", "abc123");
        request("login");
        until(() -> "密码错误".equals(toastText()));
        // A refusal from the server shows the server's msg and keeps the screen open.
        assertFalse(a.isFinishing());

        // With no active network the check happens before sending, so the toast can be read at
        // once without polling.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        enter(a, "612345678", "abc123");
        assertEquals("当前网络不可用,请检查网络状态", toastText());

        // The other login button needs a client that is not installed in the test environment, so
        // a toast is the only response.
        a.findViewById(R.id.ll_wechat_login).performClick();
        assertEquals("请先安装微信客户端", toastText());
    }
}
