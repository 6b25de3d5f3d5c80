/*
 * Tests changing the bound phone number. The old password is checked first, then the number is
 * changed, and only a successful change stores the new number and closes the screen. Setup saves a
 * signed-in user id and a current number before opening the screen. The submit helper fills both
 * fields and taps bind, so every test goes through the same input path. Local checks on the number
 * and password must refuse bad input before any request is sent. Failures must close the loading
 * dialog and leave the stored number unchanged.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;

import testsupport.AppTestCase;

/** CE-07: changing the phone number bound to a WeChat login. */
public class ChangeBindPhoneActivityTest extends AppTestCase {

    /**
     * Opened again before each test, after the user id and old number are saved.
     */
    private ChangeBindPhoneActivity screen;

    @Before
    public void signIn() {
        // The user id and the old number have to be stored first, because the screen reads them
        // and the tests compare against 611111111.
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveStringData(app, "phone_number", "611111111");
        screen = open(ChangeBindPhoneActivity.class);
    }

    private void submit(String phone, String pwd) {
        ((EditText) screen.findViewById(R.id.change_bind_phone_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.change_et_pwd_code)).setText(pwd);
        screen.findViewById(R.id.change_btn_bind).performClick();
    }

    // CE-07
    @Test
    public void verifiedPasswordChangesAndStoresTheNumber() throws Exception {
        reply("verify_wx_phone", "{\"result\":true,\"msg\":\"ok\"}");
        reply("change_bound_phone", "{\"result\":true,\"msg\":\"修改成功\"}");
        submit("722 333 444", "secret1");
        JSONObject verify = JSON.parseObject(request("verify_wx_phone").body);
        assertEquals("77", verify.getString("user_id"));
        // Spaces typed in the number are removed before sending: "722 333 444" goes out as
        // 722333444.
        assertEquals("722333444", verify.getString("phone_number"));
        // The password is not sent as typed but in the encoded form shown; trim tolerates
        // surrounding whitespace in the value.
        assertEquals("c2VjcmV0MQ==", verify.getString("password").trim());
        JSONObject change = JSON.parseObject(request("change_bound_phone").body);
        assertEquals("722333444", change.getString("phone_number"));
        // Only after both calls succeed is the new number saved in preferences.
        assertEquals("722333444", SharedPreferencesUtils.getStringData(app, "phone_number", ""));
        assertTrue(screen.isFinishing());
        assertFalse(ProgressBarMannager.getInstance().isDialogShowing());
    }

    @Test
    public void wrongEntriesAreRefusedWithTheirMessage() {
        // Each row is number, password, expected toast. A number starting with 5 and a 6-digit
        // number are both refused as a mobile number. A 4-character and a 21-character password
        // fall outside 5 to 20.
        String[][] cases = {{"", "secret1", "请输入西班牙手机号"}, {"512345678", "secret1", "请输入西班牙手机号"},
                {"612345", "secret1", "请输入西班牙手机号"}, {"612345678", "", "请输入密码"},
                {"612345678", "abcd", "确保密码在5位到20位"}, {"612345678", "abcdefghijklmnopqrstu", "确保密码在5位到20位"}};
        for (String[] c : cases) {
            submit(c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], toastText());
        }
        // None of these inputs may reach the verify call.
        assertTrue(backend.requests().toString(), backend.requests("verify_wx_phone").isEmpty());
    }

    @Test
    public void refusedPasswordAndServerErrorLeaveTheNumberAndCloseTheLoader() throws Exception {
        // A verify answer of false stops the flow, and its msg is shown.
        reply("verify_wx_phone", "{\"result\":false,\"msg\":\"密码错误\"}");
        submit("612345678", "secret1");
        request("verify_wx_phone");
        assertEquals("密码错误", toastText());
        assertFalse(ProgressBarMannager.getInstance().isDialogShowing());

        reply("verify_wx_phone", "{\"result\":true,\"msg\":\"ok\"}");
        submit("612345678", "secret1");
        // The change call has no reply registered, so it fails; this waits until it has been sent
        // before checking the error handling.
        until(() -> backend.requests("change_bound_phone").size() == 1);
        settle();
        // An unanswered change shows the generic service_error string, closes the loader, keeps
        // the old number and leaves the screen open.
        assertEquals(screen.getString(R.string.service_error), toastText());
        assertFalse(ProgressBarMannager.getInstance().isDialogShowing());
        assertEquals("611111111", SharedPreferencesUtils.getStringData(app, "phone_number", ""));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusedChangeSaysWhy() throws Exception {
        reply("verify_wx_phone", "{\"result\":true,\"msg\":\"ok\"}");
        // The change itself is refused, and the server's reason is shown as the toast.
        reply("change_bound_phone", "{\"result\":false,\"msg\":\"该号码已被绑定\"}");
        submit("612345678", "secret1");
        request("change_bound_phone");
        assertEquals("该号码已被绑定", toastText());
        assertFalse(screen.isFinishing());
    }
}
