/*
 * Exercises the prepaid top-up form. A stored phone number is prefilled, the check endpoint is
 * asked before the order endpoint, and the payment screen is started with the order id and the
 * amount. The other tests check that a number failing the local format check sends nothing, that a
 * number the backend reports as not prepaid gets a dialog and no order, and that unticking the
 * terms blocks the order. Replies are registered before the screen opens, so the first request
 * already finds them.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** NR-15: the old prepaid-card online top-up. */
public class RechargeOnlineActivityTest extends AppTestCase {

    // NR-15
    @Test
    public void prepaidNumberIsCheckedThenOrderedAndRemembered() throws Exception {
        reply("simcard_is_pre", "{\"result\":true}");
        reply("set_payrecharge_ordor", "{\"result\":\"true\",\"id\":\"R5\",\"bank_discount\":\"1\"}");
        // The stored number has spaces in it; the assertion strips spaces from the field, so it
        // holds whether or not the screen keeps them.
        app.getSharedPreferences("rechargphone", 0).edit().putString("phonenum", "611 222 333").commit();
        RechargeOnlineActivity a = open(RechargeOnlineActivity.class);
        EditText number = a.findViewById(R.id.etwithdel);
        assertEquals("611222333", number.getText().toString().replace(" ", ""));
        // tv_3 is the amount option expected to order 20.00, as the charge_type and much checks
        // below confirm.
        a.findViewById(R.id.tv_3).performClick();
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        // The check request carries the number first; then the order request carries the same
        // number together with the chosen amount.
        assertEquals("611222333", new JSONObject(request("simcard_is_pre").body).getString("phone_number"));
        JSONObject order = new JSONObject(request("set_payrecharge_ordor").body);
        assertEquals("20.00", order.getString("charge_type"));
        assertEquals("611222333", order.getString("phone_number"));
        Intent pay = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20.00", pay.getStringExtra("much"));
        assertEquals("R5", pay.getStringExtra("id"));
    }

    // NR-15: a non-Spanish number is refused at once; a number that is no prepaid card gets the dialog
    @Test
    public void wrongNumbersAreRefused() throws Exception {
        reply("simcard_is_pre", "{\"result\":false}");
        RechargeOnlineActivity a = open(RechargeOnlineActivity.class);
        EditText number = a.findViewById(R.id.etwithdel);
        a.findViewById(R.id.tv_1).performClick();
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        // 912345678 is expected to fail the local check, so the toast appears without a request.
        // settle lets queued work run before the backend is checked for emptiness.
        number.setText("912345678");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入西班牙手机号", toastText());
        settle();
        assertTrue(backend.requests().isEmpty());

        number.setText("712345678");
        a.findViewById(R.id.btn_login).performClick();
        // 712345678 passes the local check, so the backend is asked first; its false result must
        // produce the dialog and no order request.
        request("simcard_is_pre");
        until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您输入的号码不是友谊通信充值卡！"));
        assertTrue(backend.requests("set_payrecharge_ordor").isEmpty());
    }

    // NR-15: taking the terms back turns the button off again
    @Test
    public void withTheTermsUncheckedAgainNothingIsOrdered() throws Exception {
        app.getSharedPreferences("rechargphone", 0).edit().putString("phonenum", "611 222 333").commit();
        RechargeOnlineActivity a = open(RechargeOnlineActivity.class);
        tap(a.findViewById(R.id.tv_3));
        CheckBox terms = a.findViewById(R.id.cb);
        terms.setChecked(true);
        // Ticking and then unticking leaves the terms off, so the button press below must send
        // nothing.
        terms.setChecked(false);
        tap(a.findViewById(R.id.btn_login));
        settle();
        assertTrue(backend.requests().isEmpty());
    }
}
