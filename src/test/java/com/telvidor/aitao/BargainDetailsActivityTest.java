/*
 * Drives the bargain flow from a product detail screen into the bargain order form against stubbed
 * backend replies. The tests check the form's request body, the screen it opens next, a refusal
 * toast and the count stepper. joinFromDetail stubs the detail and default-address replies, marks
 * user 77 as logged in, opens the detail, taps join and returns the opened form. Each test
 * therefore stubs bargain_submit_order first and then calls joinFromDetail.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class BargainDetailsActivityTest extends AppTestCase {

    /** Opens the bargain item 8 (from a mall row) and starts its bargain form. */
    BargainSubmitOrderActivity joinFromDetail() throws Exception {
        reply("product/detail/8", CustormersDetailActivityTest.product("2", "1", "[]"));
        reply("haitao/default_address", SubmitOrderActivityTest.ADDRESS);
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        Thread.sleep(600);
        // The extra low_price is "5", yet the screen shows "10€" and the join intent carries "10",
        // so the price comes from the detail reply's low_price and not from the starting intent.
        BargainDetailsActivity detail = open(BargainDetailsActivity.class, new Intent(app, BargainDetailsActivity.class)
                .putExtra("id", "8").putExtra("low_price", "5"));
        request("product/detail/8");
        assertTrue(shows(detail.getWindow().getDecorView(), "10€"));
        tap(detail.findViewById(R.id.tvJoin));
        Intent join = awaitStarted(detail);
        assertEquals("10", join.getStringExtra("low_price"));
        BargainSubmitOrderActivity form = open(BargainSubmitOrderActivity.class, join);
        request("haitao/default_address");
        Thread.sleep(600);
        return form;
    }

    // AY-08
    @Test
    public void startingABargainOpensIt() throws Exception {
        reply("bargain_submit_order", "{\"result\":true,\"data\":{\"id\":31}}");
        BargainSubmitOrderActivity form = joinFromDetail();
        assertTrue(shows(form.getWindow().getDecorView(), "10€"));
        tap(form.findViewById(R.id.ll_edit_customerinfos));
        assertEquals(com.telvidor.opencard.ExpressInfoActivity.class.getName(), awaitStarted(form).getComponent().getClassName());
        Thread.sleep(600);
        tap(form.findViewById(R.id.btn_aitao__submit_order));
        String body = request("bargain_submit_order").body;
        // The address id "5" comes from the stubbed default address, and the user id "77" comes
        // from the uid saved in joinFromDetail.
        assertTrue(body, body.contains("\"item_id\":\"8\"") && body.contains("\"address_id\":\"5\"") && body.contains("\"user_id\":\"77\""));
        Intent bargain = awaitStarted(form);
        assertEquals(BargainActivity.class.getName(), bargain.getComponent().getClassName());
        // The bargain screen is opened with the id 31 from the submit reply's data, passed on as a
        // string.
        assertEquals("31", bargain.getStringExtra("id"));
    }

    @Test
    public void refusedBargainToastsItsMessage() throws Exception {
        reply("bargain_submit_order", "{\"result\":false,\"msg\":\"您已发起过砍价\"}");
        BargainSubmitOrderActivity form = joinFromDetail();
        form.findViewById(R.id.btn_aitao__submit_order).performClick();
        request("bargain_submit_order");
        // With result false, the form shows the reply's msg as a toast.
        assertEquals("您已发起过砍价", toastText());
    }

    @Test
    public void plusRaisesTheCountAndTotal() throws Exception {
        BargainSubmitOrderActivity form = joinFromDetail();
        tap(form.findViewById(R.id.txt_plus));
        tap(form.findViewById(R.id.txt_plus));
        assertEquals("3", ((android.widget.EditText) form.findViewById(R.id.et_count)).getText().toString());
        // Two taps take the count from 1 to 3, so the total is 3 × the low price 10 = "30.0€".
        assertTrue(shows(form.getWindow().getDecorView(), "30.0€"));
    }

}
