/*
 * Runs the community post detail for post 31 against a canned payload. openPost merges extra
 * launch data into an intent carrying id 31, opens the screen and takes the recorded detail
 * request, and signIn writes uid and isLogin together. The tests cover like, collect, report and
 * author navigation while signed in, and login redirects with a reload when signed out. They also
 * cover deletion by an auditor with result 10, and the delete prompt shown to the author.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** CE-20: a community post's detail. */
public class DynamicDetailActivityTest extends AppTestCase {

    /**
     * Post 31 by user 40, with four likes and no comments, not yet liked or collected. The author
     * test swaps user_id to 77 by text substitution, so that exact substring must remain.
     */
    static final String POST = "{\"result\":true,\"data\":{\"id\":31,\"user_id\":\"40\",\"user_name\":\"小王\",\"time\":\"1小时前\","
            + "\"content\":\"马德里今天下雪了\",\"dynamic_type\":\"images\",\"images\":[\"a.jpg\"],\"up_count\":4,"
            + "\"comment_count\":0,\"up\":false,\"collectd\":false,\"comments\":[]}}";

    private void signIn(boolean in) {
        SharedPreferencesUtils.saveStringData(app, "uid", in ? "77" : "");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", in);
    }

    private DynamicDetailActivity openPost(Intent extras) throws Exception {
        Intent intent = new Intent(app, DynamicDetailActivity.class).putExtra("id", "31").putExtras(extras);
        DynamicDetailActivity screen = open(DynamicDetailActivity.class, intent);
        // The detail request is taken here, so each test continues only after the screen has sent
        // it.
        request("tribal/dynamic/id/31");
        return screen;
    }

    // CE-20
    @Test
    public void likeCollectAndReportGoOutForThePost() throws Exception {
        signIn(true);
        reply("tribal/dynamic/id/31", POST);
        DynamicDetailActivity screen = openPost(new Intent().putExtra("userId", "40"));
        // With its ampersands stripped, the detail query must be exactly uid=77, so the query
        // holds the uid and nothing else.
        assertEquals("uid=77", backend.requests("tribal/dynamic/id/31").get(0).query.replace("&", ""));
        assertTrue(shows(screen.findViewById(R.id.llContent), "马德里今天下雪了"));
        assertEquals("4", ((TextView) screen.findViewById(R.id.tvZanNumber)).getText().toString());

        reply("tribal_dynamic_up", "{\"result\":\"true\",\"msg\":\"点赞成功\"}");
        screen.findViewById(R.id.llZan).performClick();
        String up = request("tribal_dynamic_up").body;
        assertTrue(up, up.contains("31") && up.contains("77"));
        assertEquals("点赞成功", toastText());
        // A second tap only toasts the already-liked message.
        screen.findViewById(R.id.llZan).performClick();
        assertEquals("您已经赞过啦", toastText());

        reply("tribal_dynamic_collect", "{\"result\":\"true\",\"msg\":\"收藏成功\"}");
        screen.findViewById(R.id.ibCollect).performClick();
        String collect = request("tribal_dynamic_collect").body;
        // The collect body must contain direct with 1 and never -1, since the post starts
        // uncollected.
        assertTrue(collect, collect.contains("direct") && collect.contains("1") && !collect.contains("-1"));
        assertEquals("收藏成功", toastText());

        reply("tribal_report", "{\"result\":\"true\",\"msg\":\"ok\"}");
        screen.findViewById(R.id.bar_complite).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tvReport).performClick();
        ListView reasons = report.findViewById(R.id.lv_result);
        // Position 3 of the reasons list is the advertising reason, sent under the reason key.
        // Picking it also dismisses the report dialog.
        reasons.performItemClick(null, 3, 3);
        String sent = request("tribal_report").body;
        assertTrue(sent, sent.contains("广告推广") && sent.contains("reason"));
        assertFalse(report.isShowing());

        screen.findViewById(R.id.iv_userHead).performClick();
        Intent author = awaitStarted(screen);
        assertEquals(TribalInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("40", author.getStringExtra("userId"));
    }

    @Test
    public void pushStartWithoutAuthorLoadsAndALikeAfterLoginReloads() throws Exception {
        signIn(false);
        reply("tribal/dynamic/id/31", POST);
        // No userId extra is passed, as when the screen is started from a push, and the post still
        // loads.
        DynamicDetailActivity screen = openPost(new Intent());
        assertTrue(shows(screen.findViewById(R.id.llContent), "马德里今天下雪了"));
        screen.findViewById(R.id.ibCollect).performClick();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        screen.findViewById(R.id.llZan).performClick();
        // Collect opens login with a plain start, but like starts it for a result with request
        // code 100.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode);

        signIn(true);
        // The reload that follows the login result gets a failing reply, and the progress dialog
        // must still be dismissed once work settles.
        reply("tribal/dynamic/id/31", "{\"result\":false}");
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);
        until(() -> backend.requests("tribal/dynamic/id/31").size() == 2);
        settle();
        assertFalse(ProgressBarMannager.getInstance().isDialogShowing());
    }

    @Test
    public void auditorDeletesThePostWithResultTen() throws Exception {
        reply("tribal/dynamic/id/31", POST);
        DynamicDetailActivity screen = openPost(new Intent().putExtra("userId", "40").putExtra("flag", "audite"));
        // The audite flag makes the delete button visible. Deleting sends the post id and finishes
        // with result code 10.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete).getVisibility());
        reply("audite_dynamic_delete", "{\"result\":\"true\",\"msg\":\"已删除\"}");
        screen.findViewById(R.id.btn_delete).performClick();
        assertTrue(request("audite_dynamic_delete").body.contains("31"));
        assertEquals(10, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAuthorCanDeleteTheirPost() throws Exception {
        signIn(true);
        reply("tribal/dynamic/id/31", POST.replace("\"user_id\":\"40\"", "\"user_id\":\"77\""));
        DynamicDetailActivity screen = openPost(new Intent().putExtra("userId", "77"));
        // When the signed-in uid matches the post's user_id, the delete icon opens a confirmation
        // dialog.
        tap(screen.findViewById(R.id.ivDel));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除这条动态吗?"));
    }
}
