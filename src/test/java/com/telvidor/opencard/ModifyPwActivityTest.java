/*
 * Checks that a password change needs the right old password and that the new one is remembered.
 * The stored password in "config" is the Base64 of the plain text. A wrong old password gives a
 * toast and sends nothing. The right one posts the phone number with the old and new passwords in
 * Base64, then finishes the screen and stores the new value.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telvidor.tool.Base64Utils;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.AppTestCase;

public class ModifyPwActivityTest extends AppTestCase {

    /**
     * Encodes all bytes of s with Base64Utils, the same form used by the stored password and the
     * request fields. getBytes uses the platform charset, which does not matter for the ASCII
     * passwords here.
     */
    private static String b64(String s) {
        return Base64Utils.encode(s.getBytes(), 0, s.getBytes().length);
    }

    // FM-27
    @Test
    public void thePasswordIsChangedOnlyWithTheRightOldOne() throws Exception {
        // commit writes at once, so the stored password is in place before the activity opens and
        // reads it.
        app.getSharedPreferences("config", 0).edit().putString("password", b64("old123")).commit();
        reply("modify_pw", "{\"result\":\"true\"}");
        ModifyPwActivity a = open(ModifyPwActivity.class, new Intent(app, ModifyPwActivity.class).putExtra("phonenum", "612345678"));
        EditText oldPw = a.findViewById(R.id.orgin_pw);
        ((EditText) a.findViewById(R.id.new_pw)).setText("new456");
        oldPw.setText("wrong1");
        a.findViewById(R.id.bt_pay).performClick();
        assertEquals("原先密码不正确", toastText());
        // Lets queued work run before the empty check, so a request sent late would still show up.
        settle();
        assertTrue(backend.requests().isEmpty());

        oldPw.setText("old123");
        a.findViewById(R.id.bt_pay).performClick();
        // This body is parsed as JSON, so phone_number, old_password and new_password are read as
        // keys without URL decoding.
        JSONObject body = new JSONObject(request("modify_pw").body);
        assertEquals("612345678", body.getString("phone_number"));
        assertEquals(b64("old123"), body.getString("old_password"));
        assertEquals(b64("new456"), body.getString("new_password"));
        assertEquals("密码修改成功", toastText());
        assertTrue(a.isFinishing());
    }

    // FM-27: the changed password is the one the next change is checked against
    @Test
    public void theNewPasswordIsRememberedForTheNextChange() throws Exception {
        app.getSharedPreferences("config", 0).edit().putString("password", b64("old123")).commit();
        reply("modify_pw", "{\"result\":\"true\"}");
        ModifyPwActivity a = open(ModifyPwActivity.class, new Intent(app, ModifyPwActivity.class).putExtra("phonenum", "612345678"));
        ((EditText) a.findViewById(R.id.orgin_pw)).setText("old123");
        ((EditText) a.findViewById(R.id.new_pw)).setText("new456");
        tap(a.findViewById(R.id.bt_pay));
        // Waiting for the modify_pw request makes sure the save ran before the stored password is
        // read.
        request("modify_pw");
        assertEquals(b64("new456"), app.getSharedPreferences("config", 0).getString("password", null));
    }
}
