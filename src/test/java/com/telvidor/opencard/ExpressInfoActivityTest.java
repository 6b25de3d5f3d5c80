/*
 * Tests the orderer address book: loading it from my_order_address, making an entry the default,
 * deleting entries, the empty hint, and reloading after an edit. openBook runs before each test.
 * It stores uid 77, queues the three-entry fixture, opens the screen with flag 0, and checks that
 * the load request carries that uid. It then waits until the list shows two rows. Only the two
 * fixture entries with is_es true become rows, so the screen filters out the third. Every test
 * works on the shared screen and list fields and inspects the bodies the backend received.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.Orderer;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** CE-23: the orderer address book. */
public class ExpressInfoActivityTest extends AppTestCase {

    /**
     * Three orderers. Ids 1 and 2 have is_es true, and id 1 is the default. Id 3 has is_es false,
     * so it never appears in the list.
     */
    static final String ORDERERS = "{\"result\":true,\"data\":["
            + "{\"id\":\"1\",\"frist_name\":\"Ana\",\"last_name\":\"Li\",\"phone_number\":\"611\",\"address\":\"C/ A 1\",\"is_default_address\":\"1\",\"is_es\":true},"
            + "{\"id\":\"2\",\"frist_name\":\"Bo\",\"last_name\":\"Wu\",\"phone_number\":\"622\",\"address\":\"C/ B 2\",\"is_default_address\":\"0\",\"is_es\":true},"
            + "{\"id\":\"3\",\"frist_name\":\"Chen\",\"last_name\":\"Yi\",\"phone_number\":\"133\",\"address\":\"北京\",\"is_default_address\":\"0\",\"is_es\":false}]}";

    /**
     * Both fields are reassigned by openBook before every test, so no state carries over between
     * tests.
     */
    private ExpressInfoActivity screen;
    private ListView list;

    @Before
    public void openBook() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("my_order_address", ORDERERS);
        screen = open(ExpressInfoActivity.class, new Intent(app, ExpressInfoActivity.class).putExtra("flag", 0));
        assertEquals("77", JSON.parseObject(request("my_order_address").body).getString("user_id"));
        // The adapter lives on the inner refreshable ListView, not on the PullToRefreshListView
        // wrapper, so row lookups must go through getRefreshableView.
        list = ((PullToRefreshListView) screen.findViewById(R.id.lv_info)).getRefreshableView();
        // The list fills only after the reply is handled. Waiting for exactly two rows also proves
        // that the non-Spanish entry was dropped.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    /**
     * Each call builds a new view for the position, so a click on it runs that fresh view's
     * listeners against the current adapter data.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    // CE-23
    @Test
    public void tickingAnotherOrdererMakesItTheDefaultAndReturnsIt() throws Exception {
        assertTrue(ContractCardBillActivityTest.hasText(row(1), "Bo Wu"));
        reply("set_default_address", "{\"result\":true,\"msg\":\"设置成功\"}");
        // Ticking the box on row 1 (id 2) sends address_id 2. On success the screen toasts the
        // server's msg, sets RESULT_OK with the chosen Orderer as "data", and finishes.
        row(1).findViewById(R.id.cb_default_choose).performClick();
        assertEquals("2", JSON.parseObject(request("set_default_address").body).getString("address_id"));
        assertEquals("设置成功", toastText());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("2", ((Orderer) shadowOf(screen).getResultIntent().getSerializableExtra("data")).getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingRemovesRowsUntilTheEmptyHintAndEditReloadsOnSave() throws Exception {
        reply("delete_order_address", "{\"result\":true,\"msg\":\"已删除\"}");
        // After a successful delete, the row is removed locally without a reload, leaving one row.
        row(1).findViewById(R.id.bt_delete).performClick();
        assertEquals("2", JSON.parseObject(request("delete_order_address").body).getString("address_id"));
        assertEquals("已删除", toastText());
        assertEquals(1, list.getAdapter().getCount());
        row(0).findViewById(R.id.bt_delete).performClick();
        // The second delete is matched by counting requests. After it settles, no Spanish orderer
        // is left and the empty hint is visible.
        until(() -> backend.requests("delete_order_address").size() == 2);
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_adderess).getVisibility());

        // The new-address button starts NewOrderAddressActivity for a result. Feeding RESULT_OK
        // back makes the screen fetch the list again, which shows up as a second my_order_address
        // request.
        screen.findViewById(R.id.bt_new_address).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NewOrderAddressActivity.class.getName(), edit.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        until(() -> backend.requests("my_order_address").size() == 2);
    }

    @Test
    public void untickingTheDefaultReturnsItAndFailuresAreToasted() throws Exception {
        // No reply is queued here for delete_order_address or set_default_address. Both calls end
        // in their failure toasts, and both rows stay in the list.
        row(0).findViewById(R.id.bt_delete).performClick();
        until(() -> "删除失败".equals(toastText()));
        assertEquals(2, list.getAdapter().getCount());
        row(1).findViewById(R.id.cb_default_choose).performClick();
        until(() -> "设置失败".equals(toastText()));

        // Clicking the box of the orderer that is already the default returns it straight away
        // with RESULT_OK as "data".
        row(0).findViewById(R.id.cb_default_choose).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1", ((Orderer) shadowOf(screen).getResultIntent().getSerializableExtra("data")).getId());
    }

    @Test
    public void onlyOrderersOutsideSpainShowTheEmptyHint() throws Exception {
        // Only the non-Spanish orderer is queued, and a pull refresh is forced. The list then ends
        // with zero rows and shows the empty hint.
        reply("my_order_address", "{\"result\":true,\"data\":[{\"id\":\"3\",\"frist_name\":\"Chen\",\"last_name\":\"Yi\","
                + "\"phone_number\":\"133\",\"address\":\"北京\",\"is_default_address\":\"0\",\"is_es\":false}]}");
        ((PullToRefreshListView) screen.findViewById(R.id.lv_info)).doPullRefreshing(true, 0);
        until(() -> backend.requests("my_order_address").size() == 2);
        settle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_adderess).getVisibility());
    }
}
