/*
 * Checks the order form reached from a product detail. With a combo, the user picks it first; the
 * form then loads the default contact, steps the count, submits a buy request and opens payment
 * with the total. Without a contact the form refuses, with empty payment data it shows a success
 * dialog, and a failed buy toasts the server message. buyFromDetail stubs the product with the
 * given combos, logs in user 77 and returns the intent the buy button starts, which each test then
 * opens itself.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class SubmitOrderActivityTest extends AppTestCase {

    /**
     * The default contact has id 5, which is later sent as order_address_id.
     */
    static final String ADDRESS = "{\"result\":true,\"group_address\":{\"id\":\"5\",\"frist_name\":\"李\",\"last_name\":\"明\","
            + "\"phone_number\":\"612345678\",\"address\":\"Calle 1\",\"city\":\"Madrid\",\"zip\":\"28001\"}}";

    /** Opens the product detail of a product and returns the screen its buy button starts. */
    Intent buyFromDetail(String combos) throws Exception {
        reply("product/detail/42", CustormersDetailActivityTest.product("2", "1", combos));
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        Thread.sleep(600);
        CustormersDetailActivity detail = open(CustormersDetailActivity.class,
                new Intent(app, CustormersDetailActivity.class).putExtra("id", "42"));
        request("product/detail/42");
        detail.findViewById(R.id.homedetail_buy).performClick();
        return awaitStarted(detail);
    }

    // AY-04
    @Test
    public void comboOrderOfTwoGoesToPaymentWithTheTotal() throws Exception {
        reply("haitao/default_address", ADDRESS);
        reply("buy", "{\"result\":\"true\",\"data\":{\"order_id\":\"900\",\"rate\":\"7.8\"},"
                + "\"pay_type_data\":\"{\\\"is_pay_on_remit\\\":true}\"}");
        SelectComboActivity combos = open(SelectComboActivity.class,
                buyFromDetail("[{\"id\":3,\"title\":\"双人餐\",\"description\":\"两人份\",\"price\":\"12.5\"}]"));
        ListView list = combos.findViewById(R.id.aitao_lv_cambo);
        // The combo's price of 12.5 is shown, not the product's 25.
        assertTrue(shows(list, "12.5€"));
        list.performItemClick(null, 0, 0);

        SubmitOrderActivity a = open(SubmitOrderActivity.class, awaitStarted(combos));
        request("haitao/default_address");
        assertTrue(shows(a.getWindow().getDecorView(), "612345678"));
        a.findViewById(R.id.txt_plus).performClick();
        // One plus tap makes the count 2, so the total is 2 × 12.5 = "25.0€".
        assertTrue(shows(a.getWindow().getDecorView(), "25.0€"));
        Thread.sleep(600);
        tap(a.findViewById(R.id.btn_aitao__submit_order));
        String body = request("buy").body;
        // cambo_id is the chosen combo's id 3, and the count is sent as the string "2".
        assertTrue(body, body.contains("\"count\":\"2\"") && body.contains("\"cambo_id\":\"3\"")
                && body.contains("\"order_address_id\":\"5\"") && body.contains("\"user_id\":\"77\""));
        Intent pay = awaitStarted(a);
        assertEquals(AiTaoPayActivity.class.getName(), pay.getComponent().getClassName());
        // The total_price passed to payment is the form's computed "25.0".
        assertEquals("25.0", pay.getStringExtra("total_price"));
        assertEquals("900", pay.getStringExtra("order_id"));
        // The reply's rate of 7.8 is saved to preferences as euroToRmbRate.
        assertEquals("7.8", SharedPreferencesUtils.getStringData(app, "euroToRmbRate", ""));
    }

    @Test
    public void noContactNoPaymentMethodAndFailureAnswerTheUser() throws Exception {
        // pay_type_data is an empty object here; with it, the buy below ends in a success dialog
        // instead of payment.
        reply("buy", "{\"result\":\"true\",\"data\":{\"order_id\":\"901\"},\"pay_type_data\":\"{}\"}");
        // No default-address reply is stubbed yet, so this form has no contact.
        SubmitOrderActivity a = open(SubmitOrderActivity.class, buyFromDetail("[]"));
        request("haitao/default_address");
        for (int i = 0; i < 12; i++) {
            a.findViewById(R.id.txt_plus).performClick();
        }
        // Twelve taps from 1 leave the count at 10, since the total is 10 × the product price 25 =
        // "250.0€".
        assertTrue(shows(a.getWindow().getDecorView(), "250.0€"));
        a.findViewById(R.id.btn_aitao__submit_order).performClick();
        // Submitting without a contact toasts a prompt and sends no buy request.
        assertEquals("请选择订件人", toastText());

        reply("haitao/default_address", ADDRESS);
        a = open(SubmitOrderActivity.class, buyFromDetail("[]"));
        request("haitao/default_address");
        Thread.sleep(600);
        a.findViewById(R.id.btn_aitao__submit_order).performClick();
        request("buy");
        assertTrue(shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已经订购成功"));

        reply("buy", "{\"result\":\"false\",\"msg\":\"库存不足\"}");
        Thread.sleep(600);
        a.findViewById(R.id.btn_aitao__submit_order).performClick();
        // A count of 2 confirms that the contact-less submit sent nothing; this is the second
        // form's second buy.
        until(() -> backend.requests("buy").size() == 2);
        settle();
        assertEquals("库存不足", toastText());
    }

    @Test
    public void aTypedCountIsTheOneOrderedAndAnEmptiedCountStillCounts() throws Exception {
        reply("haitao/default_address", ADDRESS);
        reply("buy", "{\"result\":\"true\",\"data\":{\"order_id\":\"902\"},\"pay_type_data\":\"{}\"}");
        SubmitOrderActivity a = open(SubmitOrderActivity.class, buyFromDetail("[]"));
        request("haitao/default_address");
        EditText count = a.findViewById(R.id.et_count);
        // An emptied count is taken as 1, so one plus tap gives "2".
        count.setText("");
        tap(a.findViewById(R.id.txt_plus));
        assertEquals("2", count.getText().toString());
        count.setText("3");
        Thread.sleep(600);
        tap(a.findViewById(R.id.btn_aitao__submit_order));
        String body = request("buy").body;
        assertTrue(body, body.contains("\"count\":\"3\""));
        // The total follows the typed count: 3 × 25 = "75.0€".
        assertTrue(shows(a.getWindow().getDecorView(), "75.0€"));
    }

}
