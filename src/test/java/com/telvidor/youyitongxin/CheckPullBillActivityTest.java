/*
 * Exercises the page that checks the login and the WeChat binding before pushing a monthly bill to
 * WeChat; bill builds its intent with startTime "202611". The tests cover the full pass and a
 * logged-out user, who is offered the login with no backend request. They also cover a failed bind
 * check, which shows the bind prompt and runs again on resume, and leaving mid-check, after which
 * later answers raise no dialog. The last two tests drive pause, resume, stop and destroy by hand
 * through an ActivityController.
 */
package com.telvidor.youyitongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class CheckPullBillActivityTest extends AppTestCase {

    Intent bill() {
        return new Intent(app, CheckPullBillActivity.class).putExtra("startTime", "202611");
    }

    // AY-18
    @Test
    public void allChecksPassThenTheBillIsPushed() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        // A nickname together with subscribe "1" passes the bind and follow checks, which leads to
        // the push dialog.
        reply("is_bangding_wechat", "{\"result\":true,\"wechat_info\":{\"nickname\":\"小明\",\"subscribe\":\"1\"}}");
        reply("push_invoice_pdf_to_wechat", "{\"result\":true,\"msg\":\"账单已推送\"}");
        CheckPullBillActivity a = open(CheckPullBillActivity.class, bill());
        // The uid is sent as a JSON string, "77" in quotes.
        assertTrue(request("is_bangding_wechat").body.contains("\"user_id\":\"77\""));
        until(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "将账单推送到微信"));
        assertTrue(shows(a.getWindow().getDecorView(), "已关注公众号"));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "推送到微信"));
        String body = request("push_invoice_pdf_to_wechat").body;
        // startTime "202611" is split into year "2026" and month "11" for the push request.
        assertTrue(body, body.contains("\"year\":\"2026\"") && body.contains("\"month\":\"11\""));
        until(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账单已推送"));
    }

    @Test
    public void notLoggedInOffersTheLogin() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        CheckPullBillActivity a = open(CheckPullBillActivity.class, bill());
        until(() -> shows(a.getWindow().getDecorView(), "点击登录APP"));
        // The clickable label is matched with its surrounding spaces, while the wait above found
        // the text without them.
        assertTrue(clickText(a.getWindow().getDecorView(), " 点击登录APP "));
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // A logged-out run sends no request of any kind.
        assertTrue(backend.requests().isEmpty());
    }

    // A failed bind check ends the run like an unbound account, and coming back runs the checks again.
    @Test
    public void aFailedBindCheckEndsTheRunAndReturningChecksAgain() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        // With no reply registered for is_bangding_wechat, the page ends at the bind prompt with
        // the progress bar pb_jianche hidden.
        ActivityController<CheckPullBillActivity> c = Robolectric.buildActivity(CheckPullBillActivity.class, bill()).setup();
        CheckPullBillActivity a = c.get();
        until(() -> shows(a.getWindow().getDecorView(), "点击前往绑定"));
        assertEquals(View.GONE, a.findViewById(R.id.pb_jianche).getVisibility());
        // Pausing and resuming sends a second is_bangding_wechat request, so the checks start over
        // on resume.
        c.pause().resume();
        until(() -> backend.requests("is_bangding_wechat").size() == 2);
    }

    // Leaving while the checks still run: the answers that come later show no dialog.
    @Test
    public void leavingDuringTheChecksShowsNoDialogLater() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("is_bangding_wechat", "{\"result\":true,\"wechat_info\":{\"nickname\":\"小明\",\"subscribe\":\"1\"}}");
        ActivityController<CheckPullBillActivity> c = Robolectric.buildActivity(CheckPullBillActivity.class, bill()).setup();
        until(() -> !backend.requests("is_bangding_wechat").isEmpty());
        // Back is pressed after the bind request has gone out, and then the activity is taken down
        // completely; settle lets the pending answer arrive afterwards.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
