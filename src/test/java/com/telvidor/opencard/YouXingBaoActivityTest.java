/*
 * Walks the wallet menu. tap clicks a view and returns the next intent the activity started, so
 * each menu row is checked by the class its intent targets. The WeChat recharge intent is then
 * opened with a stored euroToRmbRate to check the yuan figure. The income list is followed into
 * the detail page for the online, expense and WeChat rows. The second test types into the euro
 * field directly and checks the converted text.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-27: the YouXingBao wallet menu, income/expense pages and the WeChat recharge page. */
public class YouXingBaoActivityTest extends AppTestCase {

    /**
     * Returns null when the click starts nothing, so a missing navigation fails as a
     * NullPointerException on getComponent rather than as an assertEquals mismatch.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    // SZ-27
    @Test
    public void walletMenuLeadsToTheIncomeDetailAndTheRechargePages() throws Exception {
        YouXingBaoActivity menu = open(YouXingBaoActivity.class);
        assertEquals(BankCardOnlineReChargeActivity.class.getName(), tap(menu, R.id.ll_card_recharge).getComponent().getClassName());
        assertEquals(CardPassReChargeActivity.class.getName(), tap(menu, R.id.ll_yxk_recharge).getComponent().getClassName());
        Intent wx = tap(menu, R.id.ll_wx_recharge);
        assertEquals(WXReChargeActivity.class.getName(), wx.getComponent().getClassName());
        // The rate as StartActivity stores it; the yuan amount is the euro field times that rate.
        SharedPreferencesUtils.saveStringData(app, "euroToRmbRate", "7.5");
        WXReChargeActivity recharge = open(WXReChargeActivity.class, wx);
        assertTrue(shows(recharge.getWindow().getDecorView(), "使用微信支付充值"));
        // The euro field already holds a number when the page opens. The expected text is built
        // with the same float multiplication and String.valueOf, so the formats match exactly, for
        // example "75.0" rather than "75".
        float euros = Float.valueOf(((TextView) recharge.findViewById(R.id.et_wx_recharge_num)).getText().toString());
        assertEquals(String.valueOf(euros * 7.5f), ((TextView) recharge.findViewById(R.id.tv_conversion_money)).getText().toString());

        Intent income = tap(menu, R.id.ll_yxb_balance);
        assertEquals(YXBInComeActivity.class.getName(), income.getComponent().getClassName());
        YXBInComeActivity list = open(YXBInComeActivity.class, income);
        assertEquals("alipay", tap(list, R.id.ll_alipay_recharge).getStringExtra("tag"));
        assertEquals("card", tap(list, R.id.ll_card_recharge).getStringExtra("tag"));
        // cases and rows are parallel arrays: row i must send the tag cases[i][0], and the detail
        // page it opens must label its amount cases[i][1]; both of these pages keep the WeChat tab
        // GONE.
        String[][] cases = {{"online", "收入金额"}, {"expense", "支出金额"}};
        int[] rows = {R.id.ll_online_recharge, R.id.ll_expense};
        for (int i = 0; i < rows.length; i++) {
            Intent detail = tap(list, rows[i]);
            assertEquals(cases[i][0], detail.getStringExtra("tag"));
            YXBInComeDetailActivity page = open(YXBInComeDetailActivity.class, detail);
            assertEquals(cases[i][1], ((TextView) page.findViewById(R.id.tv_balance)).getText().toString());
            assertEquals(View.GONE, page.findViewById(R.id.ll_wechat_tab).getVisibility());
        }
        // The WeChat row is the only one whose detail page shows ll_wechat_tab.
        YXBInComeDetailActivity wechat = open(YXBInComeDetailActivity.class, tap(list, R.id.ll_wechat_recharge));
        assertEquals(View.VISIBLE, wechat.findViewById(R.id.ll_wechat_tab).getVisibility());
    }

    @Test
    public void theYuanAmountFollowsTheEnteredEuros() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "euroToRmbRate", "7.5");
        WXReChargeActivity recharge = open(WXReChargeActivity.class);
        ((TextView) recharge.findViewById(R.id.et_wx_recharge_num)).setText("10");
        // 10 times 7.5 gives the float 75.0, which String.valueOf prints with one decimal. No
        // button is pressed, so the page must update the yuan text as soon as the field text
        // changes.
        assertEquals("75.0", ((TextView) recharge.findViewById(R.id.tv_conversion_money)).getText().toString());
    }
}
