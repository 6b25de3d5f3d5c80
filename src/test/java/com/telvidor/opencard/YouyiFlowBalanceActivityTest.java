/*
 * Covers the Youyi balance page for a logged-in user and a logged-out user. loggedIn writes the
 * session keys the page reads from SharedPreferences. bill registers an answer for
 * is_service_password_set, taps the bill entry and waits for the started intent. The first test
 * logs in now and expects the bill itself. The second logs in ten hours earlier and expects the
 * verify or setup screens, a network toast when no answer is available, and the login round trip
 * with request code 8 that fetches the profile again.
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
import com.telvidor.youyitongxin.ActivityServiceSercet;
import com.telvidor.youyitongxin.BillDetailActivity;
import com.telvidor.youyitongxin.VerifyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import testsupport.AppTestCase;

/** SZ-31: Youyi balance and data, and the way into the bill. */
public class YouyiFlowBalanceActivityTest extends AppTestCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The phone number is stored with spaces, but the assertions expect it with the spaces
     * removed, as "612345678", both in the profile request and in the bill extra. LoginTime is
     * kept as a decimal string of epoch milliseconds.
     */
    private void loggedIn(long loginTime) {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612 345 678");
        SharedPreferencesUtils.saveStringData(app, "LoginTime", loginTime + "");
    }

    /**
     * The answer has to be registered before the click, because the check runs on the click;
     * awaitStarted then waits for the intent that follows the answer.
     */
    private Intent bill(YouyiFlowBalanceActivity a, String answer) throws Exception {
        reply("is_service_password_set", answer);
        a.findViewById(R.id.flow_balance_zhangdan).performClick();
        return awaitStarted(a);
    }

    // SZ-31
    @Test
    public void balanceAndDataShowAndTheBillOpensForARecentLogin() throws Exception {
        loggedIn(System.currentTimeMillis());
        reply("jsc_get_profile", "{\"result\":true,\"data\":{\"balance\":12.5,\"dataLimitValue\":3.456}}");
        YouyiFlowBalanceActivity a = open(YouyiFlowBalanceActivity.class);
        assertEquals("612345678", new JSONObject(request("jsc_get_profile").body).getString("AccessInfo_ObjectId"));
        // A balance of 12.5 is shown with two decimals as "12.50", and a dataLimitValue of 3.456
        // rounds to "3.46". The wait is needed because the profile text only appears after open
        // has returned.
        until(() -> text(a, R.id.flow_balance_consumption).equals("12.50"));
        assertEquals("3.46", text(a, R.id.flow_balance_remaining_data));
        assertEquals("友谊通信用户专区", text(a, R.id.flow_blance_islogin));

        Intent bill = bill(a, "{\"result\":\"true\",\"is_set\":true}");
        assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("7", new JSONObject(backend.requests("is_service_password_set").get(0).body).getString("user_id"));
        assertEquals("612345678", bill.getStringExtra("phoneNum"));
        // startTime is the current month as yyyyMM. dataTitle begins with the year and month, then
        // a range that starts on the 1st of the same month.
        assertEquals(new SimpleDateFormat("yyyyMM").format(new Date()), bill.getStringExtra("startTime"));
        assertTrue(bill.getStringExtra("dataTitle").startsWith(new SimpleDateFormat("yyyy年MM月(MM月01日-").format(new Date())));
        // Confirming that a code is set also caches true under the key is_set_service_passpord.
        assertTrue(SharedPreferencesUtils.getBooleanData(app, "is_set_service_passpord", false));
    }

    @Test
    public void billBranchesAndLoginFromTheHeader() throws Exception {
        // The login is ten hours old: 10 * 3600 * 1000L = 36,000,000 ms, and the L keeps the
        // product a long. At this age the same is_set true answer leads to VerifyActivity instead
        // of the bill.
        loggedIn(System.currentTimeMillis() - 10 * 3600 * 1000L);
        YouyiFlowBalanceActivity a = open(YouyiFlowBalanceActivity.class);
        assertEquals(VerifyActivity.class.getName(), bill(a, "{\"result\":\"true\",\"is_set\":true}").getComponent().getClassName());
        Intent set = bill(a, "{\"result\":\"true\",\"is_set\":false}");
        assertEquals(ActivityServiceSercet.class.getName(), set.getComponent().getClassName());
        assertEquals("设置", set.getStringExtra("type"));
        assertEquals("FragmentYouMobile3", set.getStringExtra("from_where"));
        // A result of "false" is handled like an unset code and also opens the setup screen.
        assertEquals(ActivityServiceSercet.class.getName(), bill(a, "{\"result\":\"false\"}").getComponent().getClassName());
        // Deleting the registered answer file leaves the next click without a reply, which the
        // page reports with the network toast.
        backend.fileFor("is_service_password_set").delete();
        a.findViewById(R.id.flow_balance_zhangdan).performClick();
        until(() -> "请检查您的网络状态".equals(toastText()));

        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        YouyiFlowBalanceActivity out = open(YouyiFlowBalanceActivity.class);
        assertEquals("友谊用户请 登录 查询", text(out, R.id.flow_blance_islogin));
        assertEquals("--", text(out, R.id.flow_balance_consumption));
        // When logged out, the bill entry is GONE and the balance shows "--".
        assertEquals(View.GONE, out.findViewById(R.id.flow_balance_zhangdan).getVisibility());
        out.findViewById(R.id.flow_blance_islogin).performClick();
        ShadowActivity.IntentForResult login = shadowOf(out).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen is started for a result with request code 8.
        assertEquals(8, login.requestCode);
        // before counts the profile requests made so far, so the request the login result triggers
        // is found at index before.
        int before = backend.requests("jsc_get_profile").size();
        // The new number is saved before the result is delivered, so the request that follows must
        // read phone_number again rather than reuse the value read when the page opened.
        SharedPreferencesUtils.saveStringData(app, "phone_number", "699000111");
        shadowOf(out).receiveResult(login.intent, Activity.RESULT_OK, null);
        until(() -> backend.requests("jsc_get_profile").size() > before);
        assertEquals("699000111", new JSONObject(backend.requests("jsc_get_profile").get(before).body).getString("AccessInfo_ObjectId"));
        assertEquals("友谊通信用户专区", text(out, R.id.flow_blance_islogin));
    }
}
