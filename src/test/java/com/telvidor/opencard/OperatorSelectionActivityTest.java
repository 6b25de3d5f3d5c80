/*
 * Tests the operator picker's navigation and its top-up record button, and the record screen that
 * button opens. The record button queries the backend's charge list for the logged-in user. An
 * empty list shows a dialog, and a non-empty list opens the record screen. The second test opens
 * that record screen from the picker's own intent and checks what each row shows.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** NR-12: the operator picker and its record button; NR-18: the top-up records it opens. */
public class OperatorSelectionActivityTest extends AppTestCase {

    // NR-12
    @Test
    public void pickerOpensTheTopUpsAndTheRecordsOrSaysThereAreNone() throws Exception {
        // The record button only queries once the login flag and phone number are saved.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612345678");
        // An empty data array makes the record button show a dialog instead of opening the record
        // screen.
        reply("simcard_charges", "{\"result\":true,\"data\":[]}");
        OperatorSelectionActivity a = open(OperatorSelectionActivity.class);

        a.findViewById(R.id.goto_youyi_recharge).performClick();
        assertEquals(RechargeYouyiActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        a.findViewById(R.id.operator_one).performClick();
        assertEquals(OperatorRechargeActivity.class.getName(), awaitStarted(a).getComponent().getClassName());

        View record = a.findViewById(R.id.operator_ib_recharge_record);
        record.performClick();
        // The saved phone number is sent as username.
        assertEquals("612345678", new JSONObject(request("simcard_charges").body).getString("username"));
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(shows(none.getWindow().getDecorView(), "暂时没有充值记录"));

        // The reply is swapped for one record, and the same button now opens the record screen.
        reply("simcard_charges", "{\"result\":true,\"data\":[{\"phone_number\":\"612345678\",\"charge_type\":\"10\","
                + "\"time\":\"2025-01-02 10:00\",\"money\":\"80\",\"order_id\":\"A1\",\"pay_type\":\"1\",\"platform\":\"Orange\"}]}");
        record.performClick();
        assertEquals(RechargeRecordActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    // NR-18
    @Test
    public void recordsShowNumberAmountOperatorOrderAndPayType() throws Exception {
        // There are two records with different pay types, 1 and 3, and different platforms.
        reply("simcard_charges", "{\"result\":true,\"data\":[{\"phone_number\":\"612345678\",\"charge_type\":\"10\","
                + "\"time\":\"2025-01-02 10:00\",\"money\":\"80\",\"order_id\":\"A1\",\"pay_type\":\"1\",\"platform\":\"Orange\"},"
                + "{\"phone_number\":\"698765432\",\"charge_type\":\"20\",\"time\":\"2025-01-03 11:00\",\"money\":\"20\","
                + "\"order_id\":\"A2\",\"pay_type\":\"3\",\"platform\":\"Vodafone\"}]}");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        OperatorSelectionActivity from = open(OperatorSelectionActivity.class);
        from.findViewById(R.id.operator_ib_recharge_record).performClick();
        RechargeRecordActivity a = open(RechargeRecordActivity.class, awaitStarted(from));
        View root = a.getWindow().getDecorView();
        // Rows load asynchronously, so the test waits for the second record's number before
        // checking the rest.
        until(() -> shows(root, "698765432"));
        // The pay type decides the currency sign and label. Pay type 1 shows 80 with a yuan sign,
        // and pay type 3 shows 20 with a euro sign and its currency label.
        for (String text : new String[] {"612345678", "80￥", "支付宝", "Orange", "A1", "20€", "欧元", "Vodafone"}) {
            assertTrue(text, shows(root, text));
        }
    }
}
