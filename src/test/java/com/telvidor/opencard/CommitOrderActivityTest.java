/*
 * Tests order confirmation for one haitao item. It covers the count stepper, the customs and
 * insurance options and their effect on the total, the ID number check, and placing the order and
 * then changing it. Setup stores a signed-in user. openOrder builds the item extra and confirms
 * that the default-address call sends the user id. Option dialogs are popups, so their controls
 * are found through the latest popup window. After a paid-order result comes back, a second commit
 * must change the existing order instead of buying again.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvidor.bean.CommodityInfo1;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.Receive;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

/** CE-11: confirming a haitao order and going to payment. */
public class CommitOrderActivityTest extends AppTestCase {

    /**
     * A default address with id 3; that id must come back as address_id and shouhuo_address_id in
     * later requests.
     */
    static final String ADDRESS = "{\"result\":true,\"haitao_address\":{\"id\":\"3\",\"name\":\"李二\","
            + "\"phone_number\":\"622222222\",\"city\":\"Vigo\",\"address_detail\":\"C/ Dos 2\",\"zip_code\":\"36201\"}}";

    @Before
    public void signIn() {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
    }

    private CommitOrderActivity openOrder() throws Exception {
        // Unit price 10, customs 5 per item and insurance rate 0.02; the amount field does not set
        // the starting count, which starts at 1.
        CommodityInfo1.DataBean item = JSON.parseObject("{\"id\":\"9\",\"title\":\"奶粉\",\"amount\":\"2\",\"price\":\"10\","
                + "\"qingguan\":\"5\",\"baoxian\":\"0.02\"}", CommodityInfo1.DataBean.class);
        Intent intent = new Intent(app, CommitOrderActivity.class);
        intent.putExtra("data", item);
        CommitOrderActivity screen = open(CommitOrderActivity.class, intent);
        // Confirms the screen asked for the default address of the saved user, and returns it for
        // further steps.
        assertEquals("77", JSON.parseObject(request("haitao/default_address").body).getString("user_id"));
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popup(int id) {
        // Option dialogs are PopupWindows, so their views are looked up in the most recent popup,
        // not in the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    // CE-11
    @Test
    public void customsAndCountGoIntoTheOrderAndAPaidOrderIsUpdatedNotDuplicated() throws Exception {
        reply("haitao/default_address", ADDRESS);
        CommitOrderActivity screen = openOrder();
        assertTrue(screen.findViewById(R.id.bt_commit_order).isEnabled());
        assertEquals("收件人: 李二", text(screen, R.id.tv_receive_name));
        screen.findViewById(R.id.bt_plus).performClick();
        screen.findViewById(R.id.bt_plus).performClick();
        assertEquals("3", text(screen, R.id.tv_buy_num));
        // Two taps on plus take the count from 1 to 3, so the total is 3 × 10 = 30.
        assertTrue(text(screen, R.id.tv_count_price).startsWith("30"));

        reply("haitao/change_haitao_address", "{\"result\":true,\"msg\":\"已保存\"}");
        screen.findViewById(R.id.ll_baoqingguan).performClick();
        // The customs option has to be ticked before the ID number is taken.
        popup(R.id.ivCheck).performClick();
        ((EditText) popup(R.id.et_id_number)).setText("110105491231002");
        popup(R.id.btn_ok).performClick();
        JSONObject address = JSON.parseObject(request("haitao/change_haitao_address").body);
        // Saving customs sends the ID number together with the current address id 3.
        assertEquals("110105491231002", address.getString("identity_card_number"));
        assertEquals("3", address.getString("address_id"));
        assertEquals("已保存", toastText());
        // Customs is charged per item: 3 × 5 = 15, so the total becomes 30 + 15 = 45.
        assertTrue(text(screen, R.id.tv_qingguan_money).startsWith("15"));
        assertTrue(text(screen, R.id.tv_count_price).startsWith("45"));

        reply("haitao/buy_v3", "{\"result\":true,\"data\":{\"id\":501}}");
        screen.findViewById(R.id.bt_commit_order).performClick();
        JSONObject order = JSON.parseObject(request("haitao/buy_v3").body);
        assertEquals("3", order.getString("count"));
        assertEquals("5", order.getString("qingguan"));
        // Customs goes out as the per-item 5, not 15, and insurance is 0 because it was not
        // chosen.
        assertEquals("0", order.getString("baoxian"));
        assertEquals("3", order.getString("shouhuo_address_id"));
        ShadowActivity.IntentForResult pay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HaiTaoPayActivityNew.class.getName(), pay.intent.getComponent().getClassName());
        // Payment is started for a result with request code 3 and carries the created order, id
        // 501.
        assertEquals(3, pay.requestCode);
        MyOrder placed = (MyOrder) pay.intent.getSerializableExtra("data");
        assertEquals(501, placed.getId());

        // Result code 168 with the order in data marks it as placed, so the next commit sends
        // change_order_v2 with order_id 501 instead of a second buy_v3.
        shadowOf(screen).receiveResult(pay.intent, 168, new Intent().putExtra("data", placed));
        reply("haitao/change_order_v2", "{\"result\":true,\"data\":{\"id\":501}}");
        screen.findViewById(R.id.bt_commit_order).performClick();
        assertEquals("501", JSON.parseObject(request("haitao/change_order_v2").body).getString("order_id"));
        assertEquals(1, backend.requests("haitao/buy_v3").size());
    }

    @Test
    public void countStaysWithinOneToTenAndAWrongIdIsRefused() throws Exception {
        reply("haitao/default_address", ADDRESS);
        CommitOrderActivity screen = openOrder();
        screen.findViewById(R.id.bt_minus).performClick();
        // The count starts at 1, so minus is refused at once.
        assertEquals("购买数量不能少于1个", toastText());
        for (int i = 0; i < 10; i++) {
            screen.findViewById(R.id.bt_plus).performClick();
        }
        // Nine taps reach 10 and the tenth is refused, so the count stays at 10.
        assertEquals("买数量不能多于10个", toastText());
        assertEquals("10", text(screen, R.id.tv_buy_num));

        screen.findViewById(R.id.ll_baoqingguan).performClick();
        popup(R.id.ivCheck).performClick();
        // Both an empty ID and a short one are refused, and neither sends the save request.
        for (String id : new String[]{"", "12345"}) {
            ((EditText) popup(R.id.et_id_number)).setText(id);
            popup(R.id.btn_ok).performClick();
            assertEquals("身份证输入有误，请重新输入", toastText());
        }
        settle();
        assertTrue(backend.requests("haitao/change_haitao_address").isEmpty());
    }

    @Test
    public void withoutAnAddressCommitStaysOffAndOptionsShowTheHintUntilOneIsPicked() throws Exception {
        reply("haitao/default_address", "{\"result\":true,\"haitao_address\":{}}");
        CommitOrderActivity screen = openOrder();
        // With an empty address object, commit stays disabled.
        assertFalse(screen.findViewById(R.id.bt_commit_order).isEnabled());
        screen.findViewById(R.id.ll_baoxian).performClick();
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Without an address, the insurance option shows a hint about the receiving address
        // instead of its own dialog.
        assertTrue(shows(hint.getContentView(), "收货地址"));

        screen.findViewById(R.id.ll_receive).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseInfoActivity.class.getName(), choose.intent.getComponent().getClassName());
        // Address choosing is started for a result with from set to CommitOrderActivity, which
        // makes the chooser return the tapped address.
        assertEquals("CommitOrderActivity", choose.intent.getStringExtra("from"));
        Receive picked = JSON.parseObject("{\"id\":\"4\",\"name\":\"王一\",\"phone_number\":\"611111111\",\"city\":\"Madrid\"}", Receive.class);
        shadowOf(screen).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        assertTrue(screen.findViewById(R.id.bt_commit_order).isEnabled());
        assertEquals("收件人: 王一", text(screen, R.id.tv_receive_name));

        tap(screen.findViewById(R.id.ll_baoxian));
        popup(R.id.ivCheck).performClick();
        popup(R.id.btn_ok).performClick();
        // With count 1 and price 10, insurance at rate 0.02 is 10 × 0.02 = 0.20, shown with a euro
        // sign.
        assertEquals("0.20€", text(screen, R.id.tv_baoxian));
        // The total becomes 10 + 0.20 = 10.2.
        assertTrue(text(screen, R.id.tv_count_price).startsWith("10.2"));
    }
}
