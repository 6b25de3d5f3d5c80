/*
 * Tests for the article list of one column (专栏). page() builds an answer with data and
 * articles_click_count, and item() builds an article tagged 普通, 置顶 or 推广. The activity first asks
 * for page 0 and then pulls down for page -1. Each test therefore swaps the canned answer only
 * after the first request is recorded. The assertions fix the merged order, the used ids sent back
 * and the count in tv_newsN. In every case here that count equals the new items minus the 推广 ones:
 * 7-1=6, 3-1=2 and 2-1=1.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.bean.NewsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** AB-10: the article list of a column (专栏). */
public class ArticleListActivityTest extends AppTestCase {

    private static final String PATH = "article/zhuanlan_articles";

    private static String item(String id, String tag) {
        return "{\"id\":\"" + id + "\",\"title\":\"文章" + id + "\",\"tag\":\"" + tag + "\",\"type\":\"单小图\","
                + "\"previewImages\":[\"a.jpg\"],\"time\":\"2026-12-01 10:00:00\",\"read_count\":\"5\",\"source\":\"专栏\","
                + "\"content\":\"article/" + id + "\"}";
    }

    /**
     * counts holds the inner entries of articles_click_count. An empty string gives an empty
     * object.
     */
    private static String page(String counts, String... items) {
        return "{\"result\":true,\"data\":[" + String.join(",", items) + "],\"articles_click_count\":{" + counts + "}}";
    }

    /**
     * The ids in adapter order, joined with single spaces, so a whole order can be compared in one
     * string.
     */
    private static String ids(ListAdapter adapter) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            all.append(((NewsInfo) adapter.getItem(i)).getId()).append(' ');
        }
        return all.toString().trim();
    }

    // AB-10
    @Test
    public void listsTheColumnPinsItsTopItemsAndMergesNewOnes() throws Exception {
        // Seven items: item 2 is pinned (置顶) and item 7 is a promotion (推广).
        reply(PATH, page("", item("1", "普通"), item("2", "置顶"), item("3", "普通"), item("4", "普通"),
                item("5", "普通"), item("6", "普通"), item("7", "推广")));
        ArticleListActivity a = open(ArticleListActivity.class, new Intent(app, ArticleListActivity.class)
                .putExtra("id", "9").putExtra("title", "旅游专栏"));
        // onCreate asks for page 0; 300 ms later the list pulls itself down for newer items (page -1).
        while (backend.requests(PATH).isEmpty()) {
            Thread.sleep(10);
        }
        reply(PATH, page("\"1\":\"3\",\"8\":\"4\"", item("8", "普通"), item("9", "推广"), item("10", "置顶")));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        // Idling the looper lets the posted result set the adapter.
        while (list.getAdapter() == null) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        JSONObject first = new JSONObject(backend.requests(PATH).get(0).body);
        assertEquals("9", first.getString("zhuanlan_id"));
        assertEquals(0, first.getInt("page"));
        // The pinned item 2 moves to the top, and the rest keep their order.
        assertEquals("2 1 3 4 5 6 7", ids(list.getAdapter()));
        assertEquals("成功推荐6条新闻", ((TextView) a.findViewById(R.id.tv_newsN)).getText().toString());
        assertTrue(shows(a.getWindow().getDecorView(), "旅游专栏"));

        // The pull-down sends what is shown and puts new pinned items on top, then the new ones.
        until(() -> backend.requests(PATH).size() == 2);
        // The pull-down result is merged asynchronously, and the list reaches nine rows when it is
        // done.
        while (list.getAdapter().getCount() < 9) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        JSONObject second = new JSONObject(backend.requests(PATH).get(1).body);
        assertEquals(-1, second.getInt("page"));
        // All seven ids that are shown are sent as used_article_ids.
        assertEquals(7, second.getJSONArray("used_article_ids").length());
        // The old pin 2 stays first and the new pin 10 follows. Then come the new 8 and the old 1
        // and 3–6. The new promotion 9 is last, and the old promotion 7 is gone.
        assertEquals("2 10 8 1 3 4 5 6 9", ids(list.getAdapter()));
        assertEquals("成功推荐2条新闻", ((TextView) a.findViewById(R.id.tv_newsN)).getText().toString());

        // Position 2 now holds item 8. Its content path becomes the url of the detail screen.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewNewsDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
        assertEquals("article/8", detail.getStringExtra("url"));
        // The opened article becomes the newest entry of the read history.
        assertEquals("8", DataBaseManager.getInstance().getReadHistory().get(0).getId());
    }

    // AB-10: in a column shorter than six items, a new promotion goes to the end of the list.
    @Test
    public void aShortColumnTakesANewPromotionAtItsEnd() throws Exception {
        reply(PATH, page("", item("1", "普通"), item("2", "置顶"), item("3", "普通")));
        ArticleListActivity a = open(ArticleListActivity.class, new Intent(app, ArticleListActivity.class)
                .putExtra("id", "9").putExtra("title", "旅游专栏"));
        while (backend.requests(PATH).isEmpty()) {
            Thread.sleep(10);
        }
        reply(PATH, page("", item("4", "普通"), item("5", "推广")));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        until(() -> backend.requests(PATH).size() == 2 && list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // With three shown items, the new 4 goes after the pin 2, and the new promotion 5 goes to
        // the end.
        assertEquals("2 4 1 3 5", ids(list.getAdapter()));
        assertEquals("成功推荐1条新闻", ((TextView) a.findViewById(R.id.tv_newsN)).getText().toString());
    }

    @Test
    public void aReplyWithoutClickCountsIsANetworkError() throws Exception {
        // result is true, but the missing articles_click_count alone makes this answer a network
        // error.
        reply(PATH, "{\"result\":true,\"data\":[" + item("1", "普通") + "]}");
        open(ArticleListActivity.class, new Intent(app, ArticleListActivity.class).putExtra("id", "9").putExtra("title", "t"));
        request(PATH);
        assertEquals("网络错误", toastText());
    }

    @Test
    public void aColumnEmptyAtFirstShowsWhatTheNextLoadBrings() throws Exception {
        // An empty first page still leads to the pull-down, and its two items then become the
        // whole list.
        reply(PATH, page(""));
        ArticleListActivity a = open(ArticleListActivity.class, new Intent(app, ArticleListActivity.class)
                .putExtra("id", "9").putExtra("title", "旅游专栏"));
        while (backend.requests(PATH).isEmpty()) {
            Thread.sleep(10);
        }
        reply(PATH, page("", item("1", "普通"), item("2", "普通")));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_item_news)).getRefreshableView();
        until(() -> backend.requests(PATH).size() == 2);
        settle();
        assertEquals("1 2", ids(list.getAdapter()));
    }

    // AB-10: a video item's cover is read off the main thread, so the list does not freeze.
    @Test
    @Config(shadows = ReadHistoryActivityTest.VideoOpened.class)
    public void videoCoverIsNotReadOnTheMainThread() throws Exception {
        // The shadow records whether the video cover was read on the main thread. null means not
        // read yet, so the flag is reset before the test.
        ReadHistoryActivityTest.VideoOpened.onMainThread = null;
        // Changing the type to 视频 makes the item a video whose cover must be read.
        reply(PATH, page("", item("1", "普通").replace("单小图", "视频")));
        open(ArticleListActivity.class, new Intent(app, ArticleListActivity.class).putExtra("id", "9").putExtra("title", "旅游专栏"));
        until(() -> ReadHistoryActivityTest.VideoOpened.onMainThread != null);
        assertFalse(ReadHistoryActivityTest.VideoOpened.onMainThread);
    }
}
