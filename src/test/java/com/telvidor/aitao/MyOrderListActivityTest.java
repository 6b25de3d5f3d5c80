/*
 * Checks the order list and order detail screens. A listed order is requested with the user's id,
 * opens its detail, and from there opens its ticket. The detail's main button leads to a different
 * screen depending on order_status. order builds one order JSON whose status and checkout type
 * vary, while ids 900 and 42 and order code A1B2C3 stay the same across tests.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class MyOrderListActivityTest extends AppTestCase {

    /**
     * pay_type_data is itself a JSON string nested inside the order, hence the double escaping.
     */
    static String order(String status, String checkoutType) {
        return "{\"order_id\":\"900\",\"order_number\":\"7632422720\",\"order_status\":\"" + status + "\",\"item_id\":\"42\","
                + "\"item_title\":\"西班牙火腿套餐\",\"item_type\":\"2\",\"is_checkOut\":\"是\",\"checkout_time\":\"2026-12-01\","
                + "\"checkout_type\":\"" + checkoutType + "\",\"youxingbao\":\"0.0\",\"money\":\"25\",\"price\":\"12.5\",\"count\":2,"
                + "\"total_price\":\"25\",\"order_code\":\"A1B2C3\",\"order_end_time\":\"2030-01-01\","
                + "\"combo\":{\"title\":\"双人餐\",\"description\":\"两人份\"},\"pay_type_data\":\"{\\\"is_pay_on_remit\\\":true}\"}";
    }

    // AY-06
    @Test
    public void orderListOpensTheDetailAndItsTicket() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("my_order", "{\"result\":\"true\",\"data\":[" + order("12", "1") + "]}");
        Thread.sleep(600);
        MyOrderListActivity list = open(MyOrderListActivity.class);
        assertTrue(request("my_order").body.contains("\"user_id\":\"77\""));
        until(() -> shows(list.getWindow().getDecorView(), "西班牙火腿套餐"));
        ListView rows = list.findViewById(R.id.lv_ordercontanier);
        rows.performItemClick(null, 0, 0);

        OrderDetailActivity detail = open(OrderDetailActivity.class, awaitStarted(list));
        // Status "12" is shown as "待使用", and checkout type "1" as "银行汇款".
        assertTrue(shows(detail.getWindow().getDecorView(), "待使用"));
        assertTrue(shows(detail.getWindow().getDecorView(), "银行汇款"));
        tap(detail.findViewById(R.id.btn_see_ticket));
        Intent ticket = awaitStarted(detail);
        // In this status the ticket screen is opened with tag 1.
        assertEquals(1, ticket.getIntExtra("tag", 0));
        TicketDetailActivity t = open(TicketDetailActivity.class, ticket);
        assertTrue(shows(t.getWindow().getDecorView(), "A1B2C3"));
    }

    @Test
    public void detailButtonFollowsTheStatus() throws Exception {
        // Each row pairs a status with the screen the button must open: "0" opens payment, "22"
        // the product detail, and "41" the remit certificate upload.
        String[][] cases = {{"0", AiTaoPayActivity.class.getName()}, {"22", CustormersDetailActivity.class.getName()},
                {"41", com.telvidor.opencard.UploadRemitCertificateActivity.class.getName()}};
        for (String[] c : cases) {
            // The order is parsed with fastjson into MyOrderDetail and passed as the "data" extra,
            // so the detail opens without going through the list.
            Intent in = new Intent(app, OrderDetailActivity.class).putExtra("data",
                    com.alibaba.fastjson.JSON.parseObject(order(c[0], "1"), com.telvidor.bean.MyOrderDetail.class));
            OrderDetailActivity detail = open(OrderDetailActivity.class, in);
            detail.findViewById(R.id.btn_see_ticket).performClick();
            Intent next = awaitStarted(detail);
            assertEquals(c[0], c[1], next.getComponent().getClassName());
            if (c[0].equals("0")) {
                // Payment receives total_price "25", the product detail receives item id "42", and
                // the upload screen receives order id "900".
                assertEquals("25", next.getStringExtra("total_price"));
            } else if (c[0].equals("22")) {
                assertEquals("42", next.getStringExtra("id"));
            } else {
                assertEquals("900", next.getStringExtra("order_id"));
            }
        }
    }

}
