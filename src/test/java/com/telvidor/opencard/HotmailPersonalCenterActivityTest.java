/*
 * Checks the shopping personal-centre screen. While logged out, an order entry opens
 * UserLoginActivity for a result. A successful login result then makes the screen fetch
 * my_orders_v2 for the saved uid and fill the order badges. Login state lives in
 * SharedPreferences, so the test changes it between the tap and the result.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

public class HotmailPersonalCenterActivityTest extends AppTestCase {

    // FM-18
    @Test
    public void loggingInFromAnEntryLoadsTheOrderBadges() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        HotmailPersonalCenterActivity a = open(HotmailPersonalCenterActivity.class);
        tap(a.findViewById(R.id.llPay));
        ShadowActivity.IntentForResult forLogin = shadowOf(a).getNextStartedActivityForResult();
        // receiveResult below answers this started intent, so request code 100 is the code that
        // comes back to the activity.
        assertEquals(100, forLogin.requestCode);
        Intent login = forLogin.intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        // The preferences and the orders reply are set before the result is delivered, because the
        // result is what sets off the orders fetch.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        reply("haitao/my_orders_v2", "{\"result\":true,\"data\":{\"unpay_orders\":[{\"id\":1}],\"shipping_orders\":[],"
                + "\"shipped_orders\":[{\"id\":2},{\"id\":3}],\"all_orders\":[{\"id\":1,\"order_status\":\"1\"},"
                + "{\"id\":2,\"order_status\":\"3\"},{\"id\":4,\"order_status\":\"4\"}]}}");
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("42", new JSONObject(request("haitao/my_orders_v2").body).getString("user_id"));
        // Badges follow the array sizes. One unpaid order gives 1, the empty shipping list hides
        // its badge, and two shipped orders give 2. The comment badge reads 1 from all_orders.
        assertEquals("1", ((TextView) a.findViewById(R.id.tvPayNum)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tvShipNum).getVisibility());
        assertEquals("2", ((TextView) a.findViewById(R.id.tvReceiveNum)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tvCommentNum)).getText().toString());

        tap(a.findViewById(R.id.llSend));
        Intent orders = awaitStarted(a);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The send entry opens the order list on page 3.
        assertEquals(3, orders.getIntExtra("page", 0));
    }
}
