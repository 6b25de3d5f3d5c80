/*
 * Tests the order cashier. It converts the euro total to RMB using a rate from get_euro_rate, or
 * one cached in preferences under euroToRmbRate. It also counts down from the order time, switches
 * to card payment, and returns the order when the user leaves. openCashier builds order 55 for
 * 10.00 placed one hour ago, opens the screen, and waits for the rate request before returning.
 * Each test decides the rate by queueing a reply, caching a value, or doing neither. With neither,
 * the screen closes with a message.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvidor.bean.MyOrder;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import testsupport.AppTestCase;

public class HaiTaoPayActivityNewTest extends AppTestCase {

    private HaiTaoPayActivityNew openCashier() throws Exception {
        MyOrder order = new MyOrder();
        order.setId(55);
        order.setItem_title("橄榄油");
        order.setTotal_price("10.00");
        // The expected countdown digits 46 and 59 depend on this one-hour offset. Changing it
        // shifts both fields.
        order.setOrder_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 3600 * 1000L)));
        HaiTaoPayActivityNew a = open(HaiTaoPayActivityNew.class,
                new Intent(app, HaiTaoPayActivityNew.class).putExtra("data", order));
        // The rate request is made even when a rate is already cached.
        request("get_euro_rate");
        return a;
    }

    private static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // FM-12
    @Test
    public void theCashierConvertsToRmbCountsDownAndPaysByCard() throws Exception {
        reply("get_euro_rate", "{\"result\":true,\"rate\":7.8}");
        HaiTaoPayActivityNew a = openCashier();
        View root = a.getWindow().getDecorView();
        // 10.00 × 7.8 = 78.00, shown with two decimals and ￥. The fetched rate is also written to
        // preferences for later opens.
        assertEquals("78.00￥", text(root, R.id.tvMoney));
        assertEquals("7.8", SharedPreferencesUtils.getStringData(app, "euroToRmbRate", ""));
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertEquals("46", text(root, R.id.tvtime1));
        assertEquals("59", text(root, R.id.tvtime2));

        tap(a.findViewById(R.id.llBankPay));
        // Switching to bank card payment shows the euro amount, 10.0€, instead of the RMB figure.
        assertEquals("10.0€", text(root, R.id.tvMoney));
        tap(a.findViewById(R.id.bt_commit_pay));
        Intent card = awaitStarted(a);
        assertEquals(PayByEourBankCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(backend.url() + "haitao/checkout_credit_card/order_id/55", card.getStringExtra("weburl"));
    }

    @Test
    public void anUnpaidWalletFailsAndBackReturnsTheOrder() throws Exception {
        // With 8 cached and no reply queued, the cached rate is used: 10.00 × 8 = 80.00.
        SharedPreferencesUtils.saveStringData(app, "euroToRmbRate", "8");
        HaiTaoPayActivityNew a = openCashier();
        assertEquals("80.00￥", text(a.getWindow().getDecorView(), R.id.tvMoney));
        tap(a.findViewById(R.id.bt_commit_pay));
        until(() -> "支付失败".equals(toastText()));

        tap(a.findViewById(R.id.bar_back));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFinish).performClick();
        assertTrue(a.isFinishing());
        // Confirming the leave dialog finishes the screen with result code 168 and order 55 as
        // "data".
        assertEquals(168, shadowOf(a).getResultCode());
        assertEquals(55, ((MyOrder) shadowOf(a).getResultIntent().getSerializableExtra("data")).getId());
    }

    @Test
    public void withoutAnyRateTheCashierClosesWithAMessage() throws Exception {
        // With no cached rate and no reply, the screen toasts and finishes at once.
        HaiTaoPayActivityNew a = openCashier();
        assertEquals("获取汇率失败", toastText());
        assertTrue(a.isFinishing());
    }
}
