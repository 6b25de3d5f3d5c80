/*
 * Opens RechargeOnlineActivity2 and drives both of its tabs. The number tab picks an amount,
 * checks the Spanish number and posts set_payrecharge_ordor with platform 1. The account tab,
 * opened with change_fragment 0, posts with platform 2. Each accepted order starts
 * PayRechargeOnlineActivity with the order id and the amount. The last test recreates the activity
 * and counts the views in the content frame.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.telvidor.opencard.PayRechargeOnlineActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RechargeOnlineActivity2;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** FR-16, FR-17: RechargeOnlineActivity2's two tabs, topping up a Spanish number and the account. */
public class FragmentRecharegOnlineCopyTest extends AppTestCase {

    /**
     * Order reply shared by the tests. result is the string "true", and id A77 is passed on to the
     * pay screen.
     */
    private static final String ORDER = "{\"result\":\"true\",\"id\":\"A77\",\"rate\":\"7.8\",\"service\":\"0.5\"}";

    // FR-16: a number that is not Spanish is refused with its message; a good one orders the top-up.
    @Test
    public void spanishNumberTopUpIsCheckedThenOrdered() throws Exception {
        reply("set_payrecharge_ordor", ORDER);
        SharedPreferencesUtils.saveIntData(app, "value", 1);
        RechargeOnlineActivity2 a = open(RechargeOnlineActivity2.class);
        EditText number = (EditText) a.findViewById(R.id.etwithdel);
        // tv_2 selects the amount sent as 10.00.
        a.findViewById(R.id.tv_2).performClick();
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);

        // 512345678 has the wrong first digit, and 61234567 has only eight digits.
        for (String wrong : new String[]{"512345678", "61234567"}) {
            number.setText(wrong);
            a.findViewById(R.id.btn_login).performClick();
            assertEquals("请输入西班牙手机号", toastText());
        }
        // Lets any pending request go out before checking that none was sent.
        settle();
        assertTrue(backend.requests("set_payrecharge_ordor").isEmpty());

        // The number is sent without spaces but saved to phonenum as typed.
        number.setText("612 345 678");
        a.findViewById(R.id.btn_login).performClick();
        JSONObject body = JSONObject.parseObject(request("set_payrecharge_ordor").body);
        assertEquals("612345678", body.getString("phone_number"));
        assertEquals("10.00", body.getString("charge_type"));
        assertEquals("1", body.getString("platform"));
        // prefix 34 is sent along with the number.
        assertEquals("34", body.getString("prefix"));
        Intent next = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A77", next.getStringExtra("id"));
        assertEquals("10.00", next.getStringExtra("much"));
        assertEquals("612 345 678", SharedPreferencesUtils.getStringData(app, "phonenum", ""));
    }

    // FR-17: MainActivity's CSQ entry (change_fragment 0) opens the account tab, which orders on platform 2.
    @Test
    public void csqEntryOpensTheAccountTabAndOrders() throws Exception {
        reply("set_payrecharge_ordor", ORDER);
        SharedPreferencesUtils.saveIntData(app, "value", 1);
        RechargeOnlineActivity2 a = open(RechargeOnlineActivity2.class,
                new Intent(app, RechargeOnlineActivity2.class).putExtra("change_fragment", 0));
        // change_fragment 0 shows the account tab, so its charge button is visible.
        assertTrue(a.findViewById(R.id.csq_recharge_btn_charge).isShown());

        // csq_recharge_tv_3 selects the amount sent as 15.00.
        a.findViewById(R.id.csq_recharge_tv_3).performClick();
        ((CheckBox) a.findViewById(R.id.csq_recharge_cb)).setChecked(true);
        a.findViewById(R.id.csq_recharge_btn_charge).performClick();
        JSONObject body = JSONObject.parseObject(request("set_payrecharge_ordor").body);
        assertEquals("15.00", body.getString("charge_type"));
        assertEquals("2", body.getString("platform"));
        Intent next = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("15.00", next.getStringExtra("much"));
    }

    // FR-17: the other-amount picker confirmed as it opens charges the amount it shows selected, 5€.
    @Test
    public void anUntouchedOtherAmountPickerChargesItsShownAmount() throws Exception {
        reply("set_payrecharge_ordor", ORDER);
        SharedPreferencesUtils.saveIntData(app, "value", 1);
        RechargeOnlineActivity2 a = open(RechargeOnlineActivity2.class,
                new Intent(app, RechargeOnlineActivity2.class).putExtra("change_fragment", 0));
        tap(a.findViewById(R.id.csq_tv_other_money));
        // Confirms the popup without moving the picker, so the amount shown as it opens is the one
        // taken.
        tap(org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pick_view_confirm));
        assertTrue(shows(a.findViewById(R.id.csq_tv_other_money), "5€"));
        ((CheckBox) a.findViewById(R.id.csq_recharge_cb)).setChecked(true);
        tap(a.findViewById(R.id.csq_recharge_btn_charge));
        // The shown 5€ is sent as 5.00.
        assertEquals("5.00", JSONObject.parseObject(request("set_payrecharge_ordor").body).getString("charge_type"));
    }

    // FR-16: a turned page shows its tab once, not the restored one under a new one
    @Test
    public void aTurnedPageHoldsOneFragmentForTheTab() throws Exception {
        SharedPreferencesUtils.saveIntData(app, "value", 1);
        ActivityController<RechargeOnlineActivity2> page = Robolectric.buildActivity(RechargeOnlineActivity2.class).setup();
        // recreate destroys and rebuilds the activity, restoring its saved fragment state.
        page.recreate();
        ShadowLooper.idleMainLooper();
        // Exactly one child in fl_content: the restored tab fragment plus a newly added one would
        // make two.
        assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.fl_content)).getChildCount());
    }
}
