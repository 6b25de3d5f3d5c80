/*
 * Exercises the hot-topic page, opened with a TopicsInfo.DataBean in the "topic" extra. The page
 * requests tribal_dynamics with the topic id, the saved uid, type=new and page 0, and lists the
 * returned posts. Clicking a post starts DynamicDetailActivity for a result; the result 200 sent
 * back makes the page request the posts again. Join and the video publish option start publishing
 * screens carrying the topic id as "tid", and a logged-out join starts login with request code
 * 100. Loading more asks for page 1, and a false result there leaves the earlier posts shown.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.telvidor.bean.TopicsInfo;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** SZ-17: a hot topic's page: its posts, and publishing into it. */
public class TopicShareActivityTest extends AppTestCase {

    // SZ-17
    @Test
    public void topicShowsItsPostsAndPublishingCarriesTheTopicId() throws Exception {
        // The login flag and uid are read when the screen requests and when it handles clicks; the
        // flag is cleared again near the end of the test.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        reply("tribal_dynamics", "{\"result\":true,\"data\":[{\"id\":\"31\",\"user_id\":\"9\",\"user_name\":\"阿明\","
                + "\"content\":\"马德里的春天\",\"dynamic_type\":\"image\",\"images\":[],\"videos\":[],\"up_count\":\"1\","
                + "\"comment_count\":\"0\",\"time\":\"2024-05-01\"}]}");
        TopicsInfo.DataBean topic = new TopicsInfo.DataBean();
        topic.setId("12");
        topic.setTitle("春天");
        // The count 30 appears in the header text 30人参与热门话题.
        topic.setCount(30);
        TopicShareActivity a = open(TopicShareActivity.class, new Intent(app, TopicShareActivity.class).putExtra("topic", topic));

        assertTrue(shows(a.getWindow().getDecorView(), "30人参与热门话题"));
        // uid=7 comes from the saved preference and tid=12 from the topic bean.
        assertEquals("page=0&tid=12&type=new&uid=7", request("tribal_dynamics").query);
        ListView list = a.findViewById(R.id.lv_result);
        // Posts arrive asynchronously, so the test waits until the row with the post's content is
        // shown.
        until(() -> list.getChildCount() > 0 && shows(list, "马德里的春天"));
        list.getChildAt(0).findViewById(R.id.tvContent).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DynamicDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail screen receives the post id 31 and its author id 9 from the tapped row.
        assertEquals("31", detail.intent.getStringExtra("id"));
        assertEquals("9", detail.intent.getStringExtra("userId"));
        // Sending back result 200 makes the page reload, which raises the tribal_dynamics request
        // count to 2.
        shadowOf(a).receiveResult(detail.intent, 200, null);
        until(() -> backend.requests("tribal_dynamics").size() == 2);

        // the join and publish buttons stay on screen under the posts: touched, not clicked
        tap(a.findViewById(R.id.tvJoin));
        Intent publish = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishTopicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("12", publish.getStringExtra("tid"));
        tap(a.findViewById(R.id.ll_publish));
        // Idling the main looper after the publish tap lets the posted work run before the video
        // option is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_video).performClick();
        publish = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("12", publish.getStringExtra("tid"));

        // Logging out here makes the following join click go to login instead of publishing.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tvJoin).performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode);
    }

    @Test
    public void anEmptyLaterPageKeepsThePostsShown() throws Exception {
        reply("tribal_dynamics", "{\"result\":true,\"data\":[{\"id\":\"31\",\"user_id\":\"9\",\"user_name\":\"阿明\","
                + "\"content\":\"马德里的春天\",\"dynamic_type\":\"image\",\"images\":[],\"videos\":[],\"up_count\":\"1\","
                + "\"comment_count\":\"0\",\"time\":\"2024-05-01\"}]}");
        TopicsInfo.DataBean topic = new TopicsInfo.DataBean();
        topic.setId("12");
        // Only the id is set on this topic, so there is no participant count.
        TopicShareActivity a = open(TopicShareActivity.class, new Intent(app, TopicShareActivity.class).putExtra("topic", topic));
        ListView list = a.findViewById(R.id.lv_result);
        until(() -> list.getChildCount() > 0 && shows(list, "马德里的春天"));
        // The next page gets a false result with no data.
        reply("tribal_dynamics", "{\"result\":false}");
        a.onLoadMore();
        until(() -> backend.requests("tribal_dynamics").size() == 2);
        settle();
        // The page counter moves from 0 on opening to 1 for the first load-more.
        assertTrue(backend.requests("tribal_dynamics").get(1).query.startsWith("page=1&"));
        // The failed page must not clear the posts already listed.
        assertTrue(shows(list, "马德里的春天"));
    }

}
