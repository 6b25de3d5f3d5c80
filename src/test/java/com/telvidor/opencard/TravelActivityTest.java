/*
 * Covers the travel spot list and TravelDetailActivity, both using stubbed replies. The list posts
 * distance, lat and page as JSON. Choosing a distance filter posts again with the new distance.
 * Opening a spot starts the detail for request code 100 with collect_type 1. The detail loads
 * group/travel/<id>, collects through group_clollect, and on back returns result 100; the list
 * copies that result's "collect" extra into the row's bean. A type-3 push builds a notification
 * whose intent opens the same detail, where collecting needs login and replies go through a popup
 * to travel_reply.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evvenia.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import testsupport.AppTestCase;

/** SZ-19: the travel spots list and a spot's detail (collect, replies, push). */
public class TravelActivityTest extends AppTestCase {

    /**
     * One spot with id 5 and collectd false; the first test uses it to check that a collect flips
     * this flag in the row.
     */
    private static final String SPOT = "{\"id\":5,\"name\":\"普拉多博物馆\",\"introduction\":\"名画\",\"price\":\"15€\","
            + "\"distance\":800,\"lat\":40.41,\"lon\":-3.69,\"collectd\":false}";

    /**
     * Registers the detail reply for one spot id; the comments argument is spliced into the
     * comments array, so an empty string gives an empty list.
     */
    private void replyDetail(String id, String comments) throws Exception {
        reply("group/travel/" + id, "{\"result\":true,\"data\":{\"name\":\"普拉多博物馆\",\"score\":\"4.5\","
                + "\"text_description\":\"西班牙国家美术馆\",\"phone1\":\"913302800\",\"images\":[],\"comments\":[" + comments + "]}}");
    }

    /**
     * Sets the two preferences the screens check for a logged-in user with uid 7.
     */
    private void login() {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
    }

    // SZ-19
    @Test
    public void filteredListOpensASpotWhoseCollectReturnsToTheRow() throws Exception {
        login();
        // The latitude saved in the no-clear preferences is sent as lat 40.4 in the request body.
        SharedPreferencesUtils.saveNoClearStringData(app, "latitude", "40.4");
        reply("group/travel", "{\"result\":true,\"data\":[" + SPOT + "]}");
        TravelActivity list = open(TravelActivity.class);
        JSONObject body = new JSONObject(request("group/travel").body);
        // The first page goes out with the unfiltered distance 10000000.
        assertEquals("10000000", body.getString("distance"));
        assertEquals("40.4", body.getString("lat"));
        assertEquals("0", body.getString("page"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvpage)).getRefreshableView();
        until(() -> shows(rows, "普拉多博物馆"));

        list.findViewById(R.id.llDistance).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv_city)).performItemClick(null, 0, 0);
        until(() -> backend.requests("group/travel").size() == 2);
        assertEquals("5", new JSONObject(backend.requests("group/travel").get(1).body).getString("distance"));
        settle();

        // The adapter can hold entries that are not spot beans, so the loop advances pos to the
        // first TravelInfo.DataBean row.
        ListAdapter adapter = rows.getAdapter();
        int pos = 0;
        while (!(adapter.getItem(pos) instanceof TravelInfo.DataBean)) {
            pos++;
        }
        rows.performItemClick(null, pos, 0);
        ShadowActivity.IntentForResult toDetail = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TravelDetailActivity.class.getName(), toDetail.intent.getComponent().getClassName());
        assertEquals("1", toDetail.intent.getStringExtra("collect_type"));
        assertEquals(100, toDetail.requestCode);

        // The detail and collect replies are registered before opening, so the detail's first
        // request receives them.
        replyDetail("5", "");
        reply("group_clollect", "{\"result\":\"true\",\"msg\":\"收藏成功\"}");
        TravelDetailActivity detail = open(TravelDetailActivity.class, toDetail.intent);
        request("group/travel/5");
        until(() -> shows(detail.getWindow().getDecorView(), "西班牙国家美术馆"));
        detail.findViewById(R.id.ibCollect).performClick();
        // The collect body carries the spot id 5, direct 1 and the collect_type passed from the
        // list.
        JSONObject collect = new JSONObject(request("group_clollect").body);
        assertEquals("5", collect.getString("collect_type_id"));
        assertEquals("1", collect.getString("direct"));
        assertEquals("1", collect.getString("collect_type"));
        until(() -> "收藏成功".equals(toastText()));
        // Going back sets result code 100 with collect=true in the result intent.
        detail.onBackPressed();
        assertEquals(100, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(result.getBooleanExtra("collect", false));

        shadowOf(list).receiveResult(toDetail.intent, 100, result);
        // Feeding that result back to the list marks the same adapter item as collected without
        // reloading the list.
        assertTrue(((TravelInfo.DataBean) adapter.getItem(pos)).isCollectd());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        reply("group/travel", "{\"result\":true,\"data\":[" + SPOT + "]}");
        TravelActivity list = open(TravelActivity.class);
        request("group/travel");
        // With the list reply deleted, the first pull-up gets no reply.
        backend.fileFor("group/travel").delete();
        list.onPullUpToRefresh(null);
        until(() -> backend.requests("group/travel").size() == 2);
        settle();
        reply("group/travel", "{\"result\":true,\"data\":[]}");
        // After the failure the retry must still ask for page 1: page 0 on opening, page 1 failed,
        // page 1 again.
        list.onPullUpToRefresh(null);
        until(() -> backend.requests("group/travel").size() == 3);
        assertEquals("1", new JSONObject(backend.requests("group/travel").get(2).body).getString("page"));
    }

    @Test
    public void aSpotNotYetRatedShowsItsDetail() throws Exception {
        // The reply has no score or phone fields, and the detail must still show its description.
        reply("group/travel/6", "{\"result\":true,\"data\":{\"name\":\"丽池公园\",\"text_description\":\"城市公园\",\"images\":[],\"comments\":[]}}");
        TravelInfo.DataBean spot = new TravelInfo.DataBean();
        // Only the id is set on the bean passed in the "detail" extra.
        spot.setId(6);
        TravelDetailActivity detail = open(TravelDetailActivity.class, new Intent(app, TravelDetailActivity.class).putExtra("detail", spot));
        request("group/travel/6");
        until(() -> shows(detail.getWindow().getDecorView(), "城市公园"));
    }

    @Test
    public void pushOpensASpotAndItsRepliesAndCollectKeepTheirRules() throws Exception {
        // One comment with id 3 from user 11 gives the reply target checked at the end.
        replyDetail("9", "{\"id\":3,\"user_id\":\"11\",\"username\":\"阿明\",\"comment_content\":\"值得一去\",\"star\":4,\"reply_list\":[]}");
        Map<String, String> data = new HashMap<>();
        // Type 3 with id 9 is the push data that leads to the detail of spot 9.
        data.put("type", "3");
        data.put("id", "9");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("fcm", data, new RemoteMessage.Notification("旅游", "新景点")));
        // The intent is taken from the content PendingIntent of the first posted notification.
        Intent push = shadowOf(shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotification(0).contentIntent).getSavedIntent();
        // Logged out before opening, so the first collect click starts login.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        TravelDetailActivity detail = open(TravelDetailActivity.class, push);
        request("group/travel/9");
        until(() -> shows(detail.getWindow().getDecorView(), "西班牙国家美术馆"));

        detail.findViewById(R.id.ibCollect).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.ibCollect).performClick();
        // No group_clollect reply is registered in this test, so the logged-in collect ends in the
        // network-status toast.
        until(() -> "请检查您的网络状态".equals(toastText()));

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView comments = detail.findViewById(R.id.rcComment);
        until(() -> comments.getChildCount() > 0);
        comments.getChildAt(0).findViewById(R.id.tvReply).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        EditText box = popup.getContentView().findViewById(R.id.et_comment_content);
        box.setText("谢谢");
        box.setText("");
        // Typing and then clearing the box leaves the commit button disabled, so an empty reply
        // cannot be sent.
        assertFalse(popup.getContentView().findViewById(R.id.bt_commit_comment).isEnabled());
        box.setText("谢谢");
        reply("travel_reply", "{\"result\":false}");
        popup.getContentView().findViewById(R.id.bt_commit_comment).performClick();
        JSONObject sent = new JSONObject(request("travel_reply").body);
        // The reply is addressed by the tapped comment's id 3 and its author 11.
        assertEquals("3", sent.getString("comment_id"));
        assertEquals("11", sent.getString("to_user_id"));
        assertEquals("谢谢", sent.getString("reply_content"));
        // A false result shows the 评论失败 toast.
        until(() -> "评论失败".equals(toastText()));
    }
}
