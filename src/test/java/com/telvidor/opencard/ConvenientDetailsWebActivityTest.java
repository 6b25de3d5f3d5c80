/*
 * Exercises the convenience-post detail screen and the older ConvenientDetailActivity. detail
 * builds post 5 as the serialized info extra with collect_type 1, and signIn writes uid and
 * isLogin together. The tests follow collecting while logged in and out, dialing, opening
 * comments, and returning the collect state through result 100. They also follow the auditor path,
 * where AuditeServiceJobsActivity opens the detail for a result and the detail deletes the post
 * with result 30.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** CE-17: a convenience-service post's detail. */
public class ConvenientDetailsWebActivityTest extends AppTestCase {

    private Intent detail(boolean collected) {
        // The post's content is a URL on the test backend. The screen loads it with a userid query
        // appended: 77 when signed in and 0 when not, as the assertions below show.
        ConvenientBean.DataBean bean = JSON.parseObject("{\"id\":5,\"title\":\"招厨师\",\"content\":\"" + backend.url()
                + "svc/5\",\"phone\":\"612000005\",\"service_type\":\"1\",\"click_count\":\"1\",\"collectd\":" + collected + "}",
                ConvenientBean.DataBean.class);
        return new Intent(app, ConvenientDetailsWebActivity.class).putExtra("info", bean).putExtra("collect_type", "1");
    }

    private void signIn(boolean in) {
        // Both keys are written together, so an empty uid always goes with isLogin false in these
        // tests.
        SharedPreferencesUtils.saveStringData(app, "uid", in ? "77" : "");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", in);
    }

    // CE-17
    @Test
    public void collectingFlipsTheStateAndBackReportsItToTheList() throws Exception {
        signIn(true);
        reply("group_clollect", "{\"result\":\"true\",\"msg\":\"收藏成功\"}");
        ConvenientDetailsWebActivity screen = open(ConvenientDetailsWebActivity.class, detail(false));
        assertEquals(backend.url() + "svc/5?userid=77",
                shadowOf((WebView) screen.findViewById(R.id.wv_news_details)).getLastLoadedUrl());
        screen.findViewById(R.id.ibCollect).performClick();
        JSONObject body = JSON.parseObject(request("group_clollect").body);
        assertEquals("77", body.getString("user_id"));
        assertEquals("5", body.getString("collect_type_id"));
        assertEquals("1", body.getString("collect_type"));
        // direct is 1 because the post starts uncollected. In the logged-out test, a post that
        // starts collected sends -1.
        assertEquals("1", body.getString("direct"));
        assertEquals("收藏成功", toastText());

        screen.findViewById(R.id.dial).performClick();
        assertEquals("tel:612000005", awaitStarted(screen).getDataString());
        // right and left are called directly on the activity. right opens the comments for id 5,
        // and left finishes with result code 100 and the new collect state.
        screen.right();
        Intent comments = awaitStarted(screen);
        assertEquals(NewCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("5", comments.getStringExtra("id"));

        screen.left();
        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("collect", false));
    }

    @Test
    public void collectingLoggedOutOpensLoginAndANetworkErrorIsToasted() throws Exception {
        signIn(false);
        ConvenientDetailsWebActivity screen = open(ConvenientDetailsWebActivity.class, detail(true));
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.wv_news_details)).getLastLoadedUrl().endsWith("?userid=0"));
        screen.findViewById(R.id.ibCollect).performClick();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());

        signIn(true);
        // No group_clollect reply is registered, so after sign-in the request fails and the
        // network-check toast appears. The direct value -1 follows from the post starting
        // collected.
        screen.findViewById(R.id.ibCollect).performClick();
        assertEquals("-1", JSON.parseObject(request("group_clollect").body).getString("direct"));
        until(() -> "请检查您的网络状态".equals(toastText()));
    }

    @Test
    public void auditorDeletesThePostAndTheAuditListReadsTheCollectResult() throws Exception {
        reply("audite_recruitments/0", "{\"result\":true,\"data\":[{\"id\":5,\"title\":\"招厨师\",\"service_type\":\"1\",\"click_count\":\"1\",\"collectd\":false}]}");
        AuditeServiceJobsActivity list = open(AuditeServiceJobsActivity.class);
        ListView rows = CollectionActivityTest.findList(list.getWindow().getDecorView());
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Clicking the first data row, past any header views, starts the detail for a result with
        // flag audite and request code 100.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("audite", started.intent.getStringExtra("flag"));
        assertEquals(100, started.requestCode);
        // Feeding back result 100 with collect true updates the list's own bean, which is then
        // read back from the adapter.
        shadowOf(list).receiveResult(started.intent, 100, new Intent().putExtra("collect", true));
        assertTrue(((ConvenientBean.DataBean) rows.getAdapter().getItem(rows.getHeaderViewsCount())).isCollectd());

        reply("audite_delete_service", "{\"result\":\"true\",\"msg\":\"已删除\"}");
        // The intent the list started is reused to open the detail, so the detail sees the audite
        // flag. Its bar button then deletes the post, and no collect request is sent.
        ConvenientDetailsWebActivity screen = open(ConvenientDetailsWebActivity.class, started.intent);
        screen.findViewById(R.id.bar_complite).performClick();
        JSONObject body = JSON.parseObject(request("audite_delete_service").body);
        assertEquals("5", body.getString("service_id"));
        assertEquals("1", body.getString("service_type"));
        assertEquals(30, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertFalse(backend.requests("group_clollect").size() > 0);
    }

    @Test
    public void olderDetailCollectsByIdAndReturnsItsPosition() throws Exception {
        signIn(true);
        com.telvidor.application.EvveNiaApplication.OnLINE = true;
        reply("group_clollect", "{\"result\":\"true\",\"msg\":\"收藏成功\"}");
        ConvenientDetailActivity screen = open(ConvenientDetailActivity.class, new Intent(app, ConvenientDetailActivity.class)
                .putExtra("pos", 3).putExtra("collect", false).putExtra("id", "9").putExtra("title", "租房")
                .putExtra("url", backend.url() + "svc/9").putExtra("collect_type", "2"));
        // The older screen takes id, url and collect_type as separate extras and loads the url
        // unchanged, with no userid appended.
        assertEquals(backend.url() + "svc/9", shadowOf((WebView) screen.findViewById(R.id.wv_news_details)).getLastLoadedUrl());
        screen.findViewById(R.id.ibCollect).performClick();
        JSONObject body = JSON.parseObject(request("group_clollect").body);
        assertEquals("9", body.getString("collect_type_id"));
        assertEquals("2", body.getString("collect_type"));
        assertEquals("收藏成功", toastText());
        tap(screen.findViewById(R.id.bar_back));
        assertEquals(100, shadowOf(screen).getResultCode());
        // The back button returns result 100, carrying the pos extra from launch (3) together with
        // the new collect state.
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("pos", -1));
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("collect", false));
    }
}
