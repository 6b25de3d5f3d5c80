/*
 * Checks the contract bill payment screen, where the same button is clicked twice. The first click
 * checks the number with set_jiaofei_balance and fills in the amount owed. The second click posts
 * set_jiaofei_ordor and opens PayRechargeOnlineActivity. It also covers refusals: short numbers,
 * non-contract cards, a zero amount, a failed check, and a locale that uses a decimal comma.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class JiaofeiYouyiActivityTest extends AppTestCase {

    /**
     * Clears the saved phonenum before opening, then types the given number and ticks the box.
     * Each case therefore starts from the same state, whatever earlier cases saved.
     */
    private JiaofeiYouyiActivity openWith(String number) {
        SharedPreferencesUtils.saveStringData(app, "phonenum", "");
        JiaofeiYouyiActivity a = open(JiaofeiYouyiActivity.class);
        ((EditText) a.findViewById(R.id.youyi_etwithdel)).setText(number);
        ((CheckBox) a.findViewById(R.id.youyi_cb)).setChecked(true);
        return a;
    }

    // FM-23
    @Test
    public void aContractBillInDebtIsPaidInFull() throws Exception {
        // The config preferences supply the username posted with the order.
        app.getSharedPreferences("config", 0).edit().putString("phone_number", "600111222").putString("uid", "42").commit();
        reply("set_jiaofei_balance", "{\"result\":true,\"data\":{\"billType\":1,\"balance\":-12.34,\"invoiceId\":\"F1\","
                + "\"billingAccountId\":\"B7\",\"subscriberId\":\"S9\"}}");
        reply("set_jiaofei_ordor", "{\"result\":\"true\",\"id\":\"J5\",\"bank_discount\":\"1\",\"weixin_discount\":\"1\","
                + "\"zhifubao_discount\":\"1\",\"rate\":\"7.8\",\"service\":\"0\"}");
        JiaofeiYouyiActivity a = openWith("612 345 678");
        Button pay = a.findViewById(R.id.youyi_recharge_btn);
        assertTrue(pay.isEnabled());
        // The first click sends the number with its spaces removed, so 612 345 678 arrives as
        // 612345678.
        pay.performClick();
        assertEquals("612345678", new JSONObject(request("set_jiaofei_balance").body).getString("phone_number"));
        EditText amount = a.findViewById(R.id.txt_amount);
        // A balance of -12.34 is shown as 12.44, which is 0.10 more than the amount owed. The
        // field is locked and the button text changes for the second step.
        assertEquals("12.44", amount.getText().toString());
        assertFalse(amount.isEnabled());
        assertEquals("立即缴费", pay.getText().toString());

        pay.performClick();
        Intent next = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jiaofei", next.getStringExtra("order_type"));
        assertEquals("J5", next.getStringExtra("id"));
        // The order carries the shown amount plus the invoice and account ids from the balance
        // reply.
        JSONObject order = new JSONObject(request("set_jiaofei_ordor").body);
        assertEquals("12.44", order.getString("charge_pay"));
        assertEquals("B7", order.getString("billingAccountId"));
        assertEquals("F1", order.getString("invoiceId"));
        assertEquals("600111222", order.getString("username"));
    }

    @Test
    public void onlyContractCardsPayAndTheAmountMustBePositive() throws Exception {
        // Eight digits leave the button disabled before any request is made.
        JiaofeiYouyiActivity a = openWith("61234567");
        assertFalse(a.findViewById(R.id.youyi_recharge_btn).isEnabled());

        // A billType of 2 is refused with the contract-only toast.
        reply("set_jiaofei_balance", "{\"result\":true,\"data\":{\"billType\":2,\"balance\":5}}");
        a = openWith("612345678");
        a.findViewById(R.id.youyi_recharge_btn).performClick();
        until(() -> "缴费只限合同卡".equals(toastText()));

        // A balance of 3 still reaches the second step. Typing 0 into the amount then brings up
        // the amount error dialog.
        reply("set_jiaofei_balance", "{\"result\":true,\"data\":{\"billType\":1,\"balance\":3}}");
        a = openWith("612345678");
        Button pay = a.findViewById(R.id.youyi_recharge_btn);
        pay.performClick();
        until(() -> "立即缴费".equals(pay.getText().toString()));
        ((EditText) a.findViewById(R.id.txt_amount)).setText("0");
        pay.performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请正确输入你要缴费的金额"));

        // A false result stops at the check: a failure toast appears and no order is posted.
        reply("set_jiaofei_balance", "{\"result\":false}");
        a = openWith("612345678");
        a.findViewById(R.id.youyi_recharge_btn).performClick();
        until(() -> "验证友谊手机失败".equals(toastText()));
        assertTrue(backend.requests("set_jiaofei_ordor").isEmpty());
    }

    @Test
    public void aDebtShownWithADecimalCommaIsPaid() throws Exception {
        java.util.Locale old = java.util.Locale.getDefault();
        // Spanish formatting writes decimals with a comma, but the posted amount must still read
        // 12.44 with a point.
        java.util.Locale.setDefault(new java.util.Locale("es", "ES"));
        try {
            reply("set_jiaofei_balance", "{\"result\":true,\"data\":{\"billType\":1,\"balance\":-12.34,\"invoiceId\":\"F1\","
                    + "\"billingAccountId\":\"B7\",\"subscriberId\":\"S9\"}}");
            reply("set_jiaofei_ordor", "{\"result\":\"true\",\"id\":\"J5\"}");
            JiaofeiYouyiActivity a = openWith("612 345 678");
            Button pay = a.findViewById(R.id.youyi_recharge_btn);
            tap(pay);
            until(() -> "立即缴费".equals(pay.getText().toString()));
            tap(pay);
            assertEquals("12.44", new JSONObject(request("set_jiaofei_ordor").body).getString("charge_pay"));
        } finally {
            java.util.Locale.setDefault(old);
        }
    }
}
