/*
 * Drives this operator's top-up form: the number, the terms box and an amount option feed one
 * order request, whose fields and the payment screen that follows are checked. A successful order
 * also stores the number in shared preferences. The second test walks the recharge button's enable
 * rule, picks an amount from the other-amount list dialog, and checks that a refused order shows
 * the server's message in a new dialog.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** NR-14: topping up a 友谊通信 number. */
public class RechargeYouyiActivityTest extends AppTestCase {

    // NR-14
    @Test
    public void chosenAmountIsOrderedForTheNumberAndCheckoutOpens() throws Exception {
        reply("set_payrecharge_ordor", "{\"result\":\"true\",\"id\":\"Y1\",\"bank_discount\":\"1\"}");
        RechargeYouyiActivity a = open(RechargeYouyiActivity.class);
        ((EditText) a.findViewById(R.id.youyi_etwithdel)).setText("698765432");
        ((CheckBox) a.findViewById(R.id.youyi_cb)).setChecked(true);
        // youyi_tv_3 is the option expected to order 15.00.
        a.findViewById(R.id.youyi_tv_3).performClick();
        a.findViewById(R.id.youyi_recharge_btn).performClick();
        JSONObject order = new JSONObject(request("set_payrecharge_ordor").body);
        assertEquals("698765432", order.getString("phone_number"));
        assertEquals("15.00", order.getString("charge_type"));
        // platform, prefix, an empty skuid and topup_type are the fixed values this screen is
        // expected to send alongside the number and the amount.
        assertEquals("1", order.getString("platform"));
        assertEquals("34", order.getString("prefix"));
        assertEquals("", order.getString("skuid"));
        assertEquals("1", order.getString("topup_type"));
        Intent pay = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("15.00", pay.getStringExtra("much"));
        assertEquals("Y1", pay.getStringExtra("id"));
        // A successful order leaves the number stored under phonenum.
        assertEquals("698765432", SharedPreferencesUtils.getStringData(app, "phonenum", ""));
    }

    // NR-14: the button rule, an "other" amount, and a refused order's message
    @Test
    public void buttonNeedsNumberAndTermsAndARefusalIsShown() throws Exception {
        reply("set_payrecharge_ordor", "{\"result\":\"false\",\"msg\":\"号码不存在\"}");
        RechargeYouyiActivity a = open(RechargeYouyiActivity.class);
        EditText number = a.findViewById(R.id.youyi_etwithdel);
        CheckBox terms = a.findViewById(R.id.youyi_cb);
        // An eight-digit number keeps the button off even with the terms ticked; nine digits turn
        // it on, and unticking the terms turns it off again.
        number.setText("69876543");
        terms.setChecked(true);
        assertFalse(a.findViewById(R.id.youyi_recharge_btn).isEnabled());
        number.setText("698765432");
        assertTrue(a.findViewById(R.id.youyi_recharge_btn).isEnabled());
        terms.setChecked(false);
        assertFalse(a.findViewById(R.id.youyi_recharge_btn).isEnabled());
        terms.setChecked(true);

        a.findViewById(R.id.youyi_tv_other_money).performClick();
        AlertDialog other = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the other-amount list is expected to order 30.00.
        other.getListView().performItemClick(null, 1, 1);
        a.findViewById(R.id.youyi_recharge_btn).performClick();
        assertEquals("30.00", new JSONObject(request("set_payrecharge_ordor").body).getString("charge_type"));
        // Requiring a dialog other than the amount dialog makes sure the awaited one is new and
        // carries the server's msg.
        until(() -> ShadowDialog.getLatestDialog() != other && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "号码不存在"));
    }
}
