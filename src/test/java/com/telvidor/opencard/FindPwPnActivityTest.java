/*
 * Tests the forgotten-password flow across two screens. FindPwPnActivity posts the phone number to
 * verify_code and starts ForgetPwActivity. That screen shows the number with its prefix and checks
 * the code, then an empty password, then its length, each with its own toast. Only then does it
 * post findpw. Success opens UserLoginActivity with the "modify_sucess" extra and toasts the
 * server's msg. The second test checks that a refused code with an empty msg shows the server
 * error and not success.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telvidor.tool.Base64Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class FindPwPnActivityTest extends AppTestCase {

    // FM-07
    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
        reply("verify_code", "{\"result\":\"true\",\"data\":\"4711\"}");
        reply("findpw", "{\"result\":\"true\",\"msg\":\"密码修改成功\"}");
        FindPwPnActivity pn = open(FindPwPnActivity.class);
        ((EditText) pn.findViewById(R.id.et_findpw_pn)).setText("612 345 678");
        pn.findViewById(R.id.btn_findpw_next).performClick();
        Intent next = awaitStarted(pn);
        JSONObject codeBody = new JSONObject(request("verify_code").body);
        // The phone is typed with spaces but sent to verify_code without them.
        assertEquals("612345678", codeBody.getString("phone_number"));
        assertEquals(ForgetPwActivity.class.getName(), next.getComponent().getClassName());

        ForgetPwActivity pw = open(ForgetPwActivity.class, next);
        // The second screen shows the number with the +34 prefix and keeps the spacing as typed.
        assertEquals("+34 612 345 678", ((TextView) pw.findViewById(R.id.findpw_send_sms_num)).getText().toString());
        EditText code = pw.findViewById(R.id.et_verfy_code);
        EditText newPw = pw.findViewById(R.id.findPw_new_pw);
        // These submits are refused in this order: wrong code ("1234" against the "4711" the
        // server returned), missing password, then a five-character password.
        code.setText("1234");
        pw.findViewById(R.id.btn_findpw_submit).performClick();
        assertEquals("请输入正确的验证码", toastText());
        code.setText("4711");
        pw.findViewById(R.id.btn_findpw_submit).performClick();
        assertEquals("密码不能为空", toastText());
        newPw.setText("abc12");
        pw.findViewById(R.id.btn_findpw_submit).performClick();
        assertEquals("请输入6位的密码", toastText());
        newPw.setText("abc123");
        Thread.sleep(600); // the reset request skips taps closer than its double-click window
        pw.findViewById(R.id.btn_findpw_submit).performClick();

        Intent login = awaitStarted(pw);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("modify_sucess", login.getStringExtra("modify_sucess"));
        assertEquals("密码修改成功", toastText());
        JSONObject body = new JSONObject(request("findpw").body);
        assertEquals("612345678", body.getString("phone_number"));
        // The new password is not sent as typed. It is Base64Utils.encode over the whole byte
        // array of "abc123", while the phone number goes without spaces.
        byte[] raw = "abc123".getBytes();
        assertEquals(Base64Utils.encode(raw, 0, raw.length), body.getString("new_password"));
    }

    @Test
    public void aRefusedCodeWithoutMessageIsNotReportedAsSuccess() throws Exception {
        reply("verify_code", "{\"result\":\"false\",\"msg\":\"\"}");
        FindPwPnActivity pn = open(FindPwPnActivity.class);
        ((EditText) pn.findViewById(R.id.et_findpw_pn)).setText("612345678");
        tap(pn.findViewById(R.id.btn_findpw_next));
        request("verify_code");
        // The server's msg is empty, so the dialog must fall back to the generic server error text
        // and must not show the success text.
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "服务器异常"));
        assertFalse(shows(dialog, "密码设置成功"));
    }
}
