/*
 * Tests the recharge hub's card tab and the checkout screen it leads to. The card tab places an
 * order and starts checkout with the account number. Checkout reads the amount, order id and
 * per-method discount, rate and service extras from its intent. It shows them, and with the method
 * chosen it either reports a failed wallet payment or opens the bank-card page. The checkout
 * helper builds one intent with every extra, and the last test leaves the discounts out.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** NR-16: the recharge hub's card tab; NR-17: checkout. */
public class PayRechargeOnlineActivityTest extends AppTestCase {

    // NR-16
    @Test
    public void cardTabOrdersTheAmountAndOpensCheckoutForTheAccount() throws Exception {
        // The order reply carries the order id K3 and a 7.8 rate.
        reply("set_payrecharge_ordor", "{\"result\":\"true\",\"id\":\"K3\",\"bank_discount\":\"1\",\"weixin_discount\":\"1\","
                + "\"zhifubao_discount\":\"1\",\"rate\":\"7.8\"}");
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612000111");
        // The saved "value" is 1 and reads 2 once the card tab is open.
        SharedPreferencesUtils.saveIntData(app, "value", 1);
        RechargeOnlineActivity2 a = open(RechargeOnlineActivity2.class,
                new Intent(app, RechargeOnlineActivity2.class).putExtra("change_fragment", 0));
        // change_fragment 0 selects the card tab's radio button.
        assertEquals(R.id.rb_kami, ((android.widget.RadioGroup) a.findViewById(R.id.rg_recharge)).getCheckedRadioButtonId());
        assertEquals(2, SharedPreferencesUtils.getIntData(app, "value", 0));
        a.findViewById(R.id.csq_recharge_tv_2).performClick();
        a.findViewById(R.id.csq_recharge_btn_charge).performClick();
        JSONObject order = new JSONObject(request("set_payrecharge_ordor").body);
        // The card tab sends the amount with two decimals, "10.00", unlike the operator flow's
        // "10", and platform "2".
        assertEquals("10.00", order.getString("charge_type"));
        assertEquals("2", order.getString("platform"));
        assertEquals("612000111", order.getString("username"));
        Intent pay = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("612000111", pay.getStringExtra("phonenum"));

        PayRechargeOnlineActivity checkout = open(PayRechargeOnlineActivity.class, pay);
        assertTrue(shows(checkout.getWindow().getDecorView(), "612000111"));
    }

    /**
     * Checkout for order O9 at 20 with distinct discounts for bank 0.9, WeChat 1.5 and Alipay
     * 0.85, a 7.8 rate and a 0.5 service fee.
     */
    private PayRechargeOnlineActivity checkout() {
        return open(PayRechargeOnlineActivity.class, new Intent(app, PayRechargeOnlineActivity.class)
                .putExtra("phonenum", "612345678").putExtra("much", "20").putExtra("id", "O9")
                .putExtra("bank_discount", "0.9").putExtra("weixin_discount", "1.5").putExtra("zhifubao_discount", "0.85")
                .putExtra("rate", "7.8").putExtra("service", "0.5"));
    }

    // NR-17
    @Test
    public void checkoutShowsTheOrderAndAWalletPaymentThatFailsSaysSo() throws Exception {
        PayRechargeOnlineActivity a = checkout();
        View root = a.getWindow().getDecorView();
        // The Alipay discount 0.85 is shown as 8.5 in the discount label, and the 0.5 service fee
        // is shown in euros.
        for (String text : new String[] {"612345678", "20€", "0.5€", "8.5折", "9"}) {
            assertTrue(text, shows(root, text));
        }
        // With these extras the WeChat row is not shown.
        assertFalse(a.findViewById(R.id.rl_wechatpay_payrecharge).isShown());

        // Pay without a chosen method opens no dialog.
        a.findViewById(R.id.btn_pay).performClick();
        settle();
        assertEquals(null, ShadowDialog.getLatestDialog());

        a.findViewById(R.id.rl_alipay_payrecharge).performClick();
        // Choosing Alipay puts the amount 18 in the pay label for this order.
        assertTrue(shows(root, "支付宝支付 18"));
        // The wallet payment fails in the test environment, and the failure dialog appears
        // asynchronously, hence the wait.
        a.findViewById(R.id.btn_pay).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付失败!"));
    }

    // NR-17: bank card: the first-use guide, then the card page for the order
    @Test
    public void bankCardShowsTheGuideOnceAndOpensTheCardPage() throws Exception {
        PayRechargeOnlineActivity a = checkout();
        a.findViewById(R.id.rl_bandcard_payrecharge).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        // The first bank-card payment shows a guide popup; its tv_third button goes on to the card
        // page.
        PopupWindow guide = shadowOf(app).getLatestPopupWindow();
        guide.getContentView().findViewById(R.id.tv_third).performClick();
        Intent card = awaitStarted(a);
        assertEquals(PayByEourBankCardActivity.class.getName(), card.getComponent().getClassName());
        // The card page URL ends with the order id O9.
        assertTrue(card.getStringExtra("weburl").endsWith("O9"));
        // Continuing past the guide saves PaymentGuidelines in the "config" preferences, so the
        // guide is only shown the first time.
        assertTrue(app.getSharedPreferences("config", 0).getBoolean("PaymentGuidelines", false));

        // With the flag saved, a second pay opens the card page directly.
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals(PayByEourBankCardActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    // NR-17: an order that came without discounts is paid at its plain amount
    @Test
    public void anOrderWithoutDiscountsIsPaidAtItsAmount() throws Exception {
        // Only the number, amount and order id are passed; there are no discount, rate or service
        // extras.
        PayRechargeOnlineActivity a = open(PayRechargeOnlineActivity.class, new Intent(app, PayRechargeOnlineActivity.class)
                .putExtra("phonenum", "612345678").putExtra("much", "20").putExtra("id", "O9"));
        tap(a.findViewById(R.id.rl_alipay_payrecharge));
        // Without a discount the Alipay label shows the plain amount, 20.
        assertTrue(shows(a.getWindow().getDecorView(), "支付宝支付 20"));
        tap(a.findViewById(R.id.btn_pay));
        until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付失败!"));
    }
}
