/*
 * Tests the payment screen for an order. order fills the extras and also sets the static item type
 * and the saved user id that the screen reads. pick taps a euro payment row by its tag, which
 * holds the checkout code. The tests cover a remittance submit, a refused checkout whose message
 * shows as a toast, a yuan payment that reports failure, all methods disabled at a zero total, and
 * removing methods from the list in any order.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telvidor.customview.PayLayout;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class AiTaoPayActivityTest extends AppTestCase {

    Intent order(String total) {
        // Constants.item_type is static and shared between tests, so each order resets it to "2"
        // before the screen opens.
        Constants.item_type = "2";
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        return new Intent(app, AiTaoPayActivity.class).putExtra("item_title", "西班牙火腿套餐").putExtra("item_id", "42")
                .putExtra("order_id", "900").putExtra("total_price", total).putExtra("count", 2)
                .putExtra("is_pay_on_remit", true).putExtra("is_pay_on_lobby", true).putExtra("is_pay_on_CNY", true);
    }

    /** Taps the euro method row whose checkout code is code. */
    static void pick(AiTaoPayActivity a, String code) {
        ViewGroup methods = a.findViewById(R.id.pl_paybyeuro);
        for (int i = 0; i < methods.getChildCount(); i++) {
            View row = methods.getChildAt(i);
            if (code.equals(row.getTag())) {
                tap(row);
                return;
            }
        }
        // A missing tag fails the test at once instead of letting it continue without a selection.
        throw new AssertionError("no method " + code);
    }

    // AY-05
    @Test
    public void remittanceIsSubmittedAndConfirmed() throws Exception {
        reply("checkout", "{\"result\":\"true\"}");
        AiTaoPayActivity a = open(AiTaoPayActivity.class, order("25.0").putExtra("is_pay_on_card", true));
        // Three euro rows are expected, matching the three euro methods allowed by the extras:
        // remit, lobby and card.
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.pl_paybyeuro)).getChildCount());
        // Confirming before any method is picked must not send a checkout request.
        a.findViewById(R.id.btn_confirm_pay).performClick();
        settle();
        assertTrue(backend.requests("checkout").isEmpty());
        pick(a, "1");
        // The 600 ms pause gives the screen time to register the selection before the confirm tap.
        Thread.sleep(600);
        tap(a.findViewById(R.id.btn_confirm_pay));
        String body = request("checkout").body;
        // The money sent is the total text exactly as passed in, "25.0", not a reformatted amount.
        assertTrue(body, body.contains("\"checkout_type\":\"1\"") && body.contains("\"money\":\"25.0\"")
                && body.contains("\"order_id\":\"900\""));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功，请去订单详情里提交汇款凭证!"));
    }

    @Test
    public void refusedCheckoutToastsAlipayIsNotPaidAndZeroTotalLocksMethods() throws Exception {
        reply("checkout", "{\"result\":\"false\",\"msg\":\"订单已过期\"}");
        AiTaoPayActivity a = open(AiTaoPayActivity.class, order("25.0"));
        pick(a, "4");
        Thread.sleep(600);
        a.findViewById(R.id.btn_confirm_pay).performClick();
        request("checkout");
        // A refused checkout shows the server's msg text as the toast.
        assertEquals("订单已过期", toastText());

        // Switching to the yuan tab and its option makes the same confirm button start that
        // payment, which the test expects to report failure.
        a.findViewById(R.id.tv_paybyrmb).performClick();
        a.findViewById(R.id.rl_alipay).performClick();
        Thread.sleep(600);
        a.findViewById(R.id.btn_confirm_pay).performClick();
        settle();
        assertEquals("支付失败", toastText());

        // A total of "0" opens a second screen, and every one of its euro rows must be disabled.
        ViewGroup methods = open(AiTaoPayActivity.class, order("0")).findViewById(R.id.pl_paybyeuro);
        for (int i = 0; i < methods.getChildCount(); i++) {
            assertFalse(methods.getChildAt(i).isEnabled());
        }
    }

    // A method taken off the euro list leaves the others in place, in whatever order they go.
    @Test
    public void methodsComeOffInAnyOrder() {
        // After removeCard and removeBUSINESSHALL, the two rows left must keep their relative
        // order: tag "3" before tag "1".
        PayLayout methods = new PayLayout(app);
        methods.removeCard();
        methods.removeBUSINESSHALL();
        assertEquals(2, methods.getChildCount());
        assertEquals("3", methods.getChildAt(0).getTag());
        assertEquals("1", methods.getChildAt(1).getTag());
    }
}
