/*
 * Robolectric tests for topping up an operator number, first with credit and then with a plan. The
 * first test opens the recharge screen with an operator, lets it load that operator's plans,
 * places a credit order and opens checkout. It then opens the plan list, picks a plan, hands the
 * pick back to the recharge screen and places a second order. The other tests cover when the
 * charge button is enabled and refusing the device's own number. Each test sets its canned backend
 * replies before opening the screen, because the screen requests the plan details as it opens.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvidor.bean.OperatorBean;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.io.Serializable;

import testsupport.AppTestCase;

/** NR-13: topping up an operator number, with credit or with a plan. */
public class OperatorRechargeActivityTest extends AppTestCase {

    /**
     * Canned plan details. The credit product S0 offers six amounts, and the operator code list
     * holds only 21403. Of the two plans, P1 costs 30 and P2 costs 10.
     */
    private static final String PLANS = "{\"result\":true,\"data\":{\"skuid\":\"S0\",\"topup_range\":\"5,10,15,20,25,30\","
            + "\"codes\":[\"21403\"],\"packages\":[{\"skuid\":\"P1\",\"package_name\":\"大流量\",\"topup_range\":\"30\"},"
            + "{\"skuid\":\"P2\",\"package_name\":\"小流量\",\"topup_range\":\"10\"}]}}";

    /**
     * Opens the recharge screen with an operator type, the operator bean and a fixed prefix "34".
     * The first test later finds that prefix saved under "prefix".
     */
    private OperatorRechargeActivity open(int type, Serializable operator) {
        return open(OperatorRechargeActivity.class, new Intent(app, OperatorRechargeActivity.class)
                .putExtra("operator_type", type).putExtra("operator_data", operator).putExtra("operator_prefix", "34"));
    }

    /**
     * Fills the number and ticks the terms box; the second test shows the charge button needs
     * both.
     */
    private static void enter(OperatorRechargeActivity a, String number) {
        ((EditText) a.findViewById(R.id.csq_recharge_phonenum_et)).setText(number);
        ((CheckBox) a.findViewById(R.id.csq_recharge_cb)).setChecked(true);
    }

    // NR-13
    @Test
    public void creditAndPlanTopUpsPlaceTheOrderAndOpenCheckout() throws Exception {
        // The plan-detail reply must be set before opening, since the request goes out when the
        // screen starts.
        reply("operator_plan_detail", PLANS);
        reply("set_payrecharge_ordor", "{\"result\":\"true\",\"id\":\"O9\",\"bank_discount\":\"0.98\","
                + "\"weixin_discount\":\"1\",\"zhifubao_discount\":\"1\",\"rate\":\"7.8\",\"service\":\"0.5\"}");
        // The saved own number differs from the number entered below, so the own-number operator
        // check does not come into play here.
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612000000");
        OperatorRechargeActivity a = open(0, new Gson().fromJson("{\"id\":3,\"name\":\"Orange\",\"logo\":\"l.png\","
                + "\"platform\":\"orange\"}", OperatorBean.DataBean.SpainBean.DetailsBean.class));
        // The operator id 3 from the bean is sent as a string.
        assertEquals("3", new JSONObject(request("operator_plan_detail").body).getString("operator_id"));
        // The second amount tile shows €10, the second entry of topup_range "5,10,15,...".
        assertEquals("€10", ((TextView) a.findViewById(R.id.csq_recharge_tv_2)).getText().toString());
        a.findViewById(R.id.csq_recharge_tv_2).performClick();
        // The number is typed with spaces and is expected back in the order with them stripped, as
        // "698765432".
        enter(a, "698 765 432");
        a.findViewById(R.id.csq_recharge_btn_charge).performClick();
        JSONObject order = new JSONObject(request("set_payrecharge_ordor").body);
        assertEquals("698765432", order.getString("phone_number"));
        // charge_type carries the picked amount, 10, and skuid carries the credit product S0.
        assertEquals("10", order.getString("charge_type"));
        assertEquals("orange", order.getString("platform"));
        assertEquals("S0", order.getString("skuid"));
        // topup_type is "1" for a credit top-up; the plan order below sends "2".
        assertEquals("1", order.getString("topup_type"));
        Intent pay = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("10", pay.getStringExtra("much"));
        assertEquals("O9", pay.getStringExtra("id"));
        // Placing the order stores the intent's prefix extra in preferences.
        assertEquals("34", SharedPreferencesUtils.getStringData(app, "prefix", ""));

        // plans: sorted by price, back to the default order, then the first one is picked
        a.findViewById(R.id.operator_plan_list).performClick();
        // Tapping the plan-list entry starts the list screen, which is then opened with that same
        // intent.
        Intent listIntent = awaitStarted(a);
        OperatorPlanListActivity list = open(OperatorPlanListActivity.class, listIntent);
        list.findViewById(R.id.sort_list_btn).performClick();
        list.findViewById(R.id.default_sort_btn).performClick();
        RecyclerView rv = list.findViewById(R.id.operator_plan_rv);
        // The list fills asynchronously, so the test waits for both plan rows before clicking the
        // first.
        until(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        // The list returns result code 2 with the picked sku, here P1, the first plan in default
        // order.
        assertEquals(2, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("P1", picked.getStringExtra("sku_id"));
        // The pick is delivered to the recharge screen, which switches the next order to the plan.
        shadowOf(a).receiveResult(listIntent, 2, picked);
        a.findViewById(R.id.csq_recharge_btn_charge).performClick();
        // The second order is reached through the backend log; the test waits until it has two
        // order requests.
        until(() -> backend.requests("set_payrecharge_ordor").size() == 2);
        JSONObject plan = new JSONObject(backend.requests("set_payrecharge_ordor").get(1).body);
        assertEquals("P1", plan.getString("skuid"));
        // The plan order uses P1's price, 30, as charge_type, and topup_type "2".
        assertEquals("30", plan.getString("charge_type"));
        assertEquals("2", plan.getString("topup_type"));
    }

    // NR-13: the button needs 9-10 characters and the terms; the own number must be on this operator
    @Test
    public void buttonRulesAndOwnNumberOnAnotherOperatorIsRefused() throws Exception {
        reply("operator_plan_detail", PLANS);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM reports operator 21401, which is not in the reply's code list [21403], so the
        // own number counts as belonging to another operator.
        shadowOf(tm).setLine1Number("+34612345678");
        shadowOf(tm).setSimOperator("21401");
        OperatorRechargeActivity a = open(2, new Gson().fromJson("{\"id\":8,\"name\":\"TIM\",\"platform\":\"tim\"}",
                OperatorBean.DataBean.ItalyBean.DetailsBeanXX.class));
        assertEquals("8", new JSONObject(request("operator_plan_detail").body).getString("operator_id"));
        assertTrue(shows(a.getWindow().getDecorView(), "TIM"));
        CheckBox terms = a.findViewById(R.id.csq_recharge_cb);
        EditText number = a.findViewById(R.id.csq_recharge_phonenum_et);
        // Eight digits keep the button disabled even with the terms ticked; nine digits enable it.
        number.setText("61234567");
        terms.setChecked(true);
        assertFalse(a.findViewById(R.id.csq_recharge_btn_charge).isEnabled());
        number.setText("612345678");
        assertTrue(a.findViewById(R.id.csq_recharge_btn_charge).isEnabled());
        terms.setChecked(false);
        assertFalse(a.findViewById(R.id.csq_recharge_btn_charge).isEnabled());
        terms.setChecked(true);
        a.findViewById(R.id.csq_recharge_btn_charge).performClick();
        // The refusal is a toast, and no order request is sent.
        assertEquals("您的号码不属于该运营商！", toastText());
        assertTrue(backend.requests("set_payrecharge_ordor").isEmpty());
    }

    // NR-13: the own number checked before any operator codes arrived is refused, not a crash
    @Test
    public void ownNumberWithoutTheOperatorCodesIsNotOrdered() throws Exception {
        // A failed plan reply leaves the screen without any operator codes.
        reply("operator_plan_detail", "{\"result\":false}");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("+34612345678");
        // The SIM code 21403 would match, but no codes arrived to compare it against.
        shadowOf(tm).setSimOperator("21403");
        OperatorRechargeActivity a = open(0, new Gson().fromJson("{\"id\":3,\"name\":\"Orange\",\"platform\":\"orange\"}",
                OperatorBean.DataBean.SpainBean.DetailsBean.class));
        request("operator_plan_detail");
        enter(a, "612345678");
        // The tap is followed by settle so that any asynchronous failure or order would surface
        // before the check.
        tap(a.findViewById(R.id.csq_recharge_btn_charge));
        settle();
        assertTrue(backend.requests("set_payrecharge_ordor").isEmpty());
    }
}
