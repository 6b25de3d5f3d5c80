/*
 * Stores the news channels straight into DataBaseManager, opens MainActivity as if coming from the
 * start screen, and checks the news tab through its article7 requests and the rows shown. news and
 * feed build the JSON for one row and for a whole answer, with the click counts passed in as raw
 * JSON members. firstPage picks the first channel's page from the pager's children. The tests
 * cover the first load and opening a row, pull-down refresh with promoted rows, an empty first
 * load being filled, and adding a channel from the popup.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsTypeInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestCase;

/** FR-01, FR-02: the news tab of the main screen (channels from SQLite, pull to refresh, rows). */
public class FragMentPageHomeTest extends AppTestCase {

    /**
     * Every row is a small-image item; the tag varies so the refresh test can mix ordinary rows
     * with rows tagged 推广, and content is the url expected on the detail screen.
     */
    static String news(String id, String tag, String title) {
        return "{\"id\":\"" + id + "\",\"type\":\"单小图\",\"tag\":\"" + tag + "\",\"title\":\"" + title
                + "\",\"source\":\"欧华\",\"read_count\":\"10\",\"time\":\"2025-03-01 08:00:00\",\"previewImages\":[\"p.jpg\"],"
                + "\"content\":\"article/detail/" + id + "/\",\"content_share\":\"s/" + id + "\",\"share_icon\":\"i.jpg\",\"collectd\":false}";
    }

    static String feed(String counts, String... rows) {
        // counts is spliced in as it stands, so "" gives an empty click-count object and
        // "\"1\":\"5\"" gives one entry, for id 1.
        return "{\"result\":true,\"zhiding_articels_list\":[],\"data\":[" + String.join(",", rows) + "],\"articles_click_count\":{" + counts + "}}";
    }

    /** Stores the channels (all shown), as StartActivity does from the server's list. */
    private static void channels(String... channels) {
        List<NewsTypeInfo> tabs = new ArrayList<>();
        for (String name : channels) {
            NewsTypeInfo t = new NewsTypeInfo();
            t.setType_name(name);
            t.setIs_default(true);
            tabs.add(t);
        }
        // Runs with an empty list before the channels are stored; the test with a hidden channel
        // hides it only afterwards.
        DataBaseManager.getInstance().updateALLShowTab(new ArrayList<String>());
        DataBaseManager.getInstance().updateNewsTab(tabs);
    }

    private MainActivity openMain() {
        connectAdvertisementService();
        return open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("from", "start"));
    }

    private static PullToRefreshListView firstPage(MainActivity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A left edge of 0 marks the first channel's page while the pager has not been
            // scrolled; other pages sit further right.
            if (page.getLeft() == 0) {
                return (PullToRefreshListView) page.findViewById(R.id.lv_item_news);
            }
        }
        throw new AssertionError("no page on screen");
    }

    // FR-01
    @Test
    public void headlineTabShowsTheFeedAndOpensTheTappedArticle() throws Exception {
        reply("article7", "{\"result\":true,\"banners\":[{\"id\":\"9\",\"type\":\"2\",\"title\":\"春节庙会\",\"image_url\":\"b.jpg\"}],"
                + "\"zhiding_articels_list\":[],\"data\":[" + news("101", "热门", "交通票价下调") + "," + news("102", "普通", "华人招聘会") + "],"
                + "\"articles_click_count\":{\"101\":\"3\"}}");
        reply("vote_banner", "{\"result\":\"true\",\"vote_event\":{\"id\":\"1\",\"status\":0,\"comments\":[]}}");
        channels("头条", "体育");
        MainActivity a = openMain();

        JSONObject body = JSONObject.parseObject(request("article7").body);
        assertEquals("1", body.getString("country"));
        assertEquals("头条", body.getString("type"));
        assertEquals("0", body.getString("page"));
        // No uid is stored in this test, so user_id is expected to go out as "0".
        assertEquals("0", body.getString("user_id"));
        View decor = a.getWindow().getDecorView();
        until(() -> shows(decor, "春节庙会") && shows(decor, "华人招聘会"));

        ListView list = firstPage(a).getRefreshableView();
        // getChildAt(2) matches position 2 only while the list is unscrolled, as it is here.
        list.performItemClick(list.getChildAt(2), 2, 0); // row 0 is the banner header
        Intent next = awaitStarted(a);
        assertEquals(NewNewsDetailsWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
        assertEquals("article/detail/102/", next.getStringExtra("url"));
        List<String> read = new ArrayList<>();
        // Opening a row must also record it in the read history.
        for (NewsInfo info : DataBaseManager.getInstance().getReadHistory()) {
            read.add(info.getId());
        }
        assertTrue(read.contains("102"));
    }

    // FR-01: a refresh asks for page -1, puts the new rows on top, a promoted row in place of row 5,
    // and survives a later refresh whose click counts no longer hold an earlier id.
    @Test
    public void pullDownRefreshMergesNewRowsAndCountsThem() throws Exception {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            rows.add(news("" + i, "普通", "旧闻" + i));
        }
        // Seven rows, so that a row 5 exists for a promoted row to take.
        reply("article7", feed("\"1\":\"5\"", rows.toArray(new String[0])));
        channels("体育");
        MainActivity a = openMain();
        request("article7");
        PullToRefreshListView list = firstPage(a);
        until(() -> shows(list, "旧闻1"));
        // The first load's count hides itself 2 s later; let that pass, so it can't hide the refresh's.
        settle();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // Four rows, two of them tagged 推广; the ordinary ones, 50 and 53, are expected on top in
        // that order, with the promoted ones further down.
        reply("article7", feed("\"50\":\"20000\",\"53\":\"7\"", news("50", "普通", "新闻甲"), news("51", "推广", "推广一"),
                news("52", "推广", "推广二"), news("53", "普通", "新闻乙")));
        list.doPullRefreshing(true, 0);
        until(() -> backend.requests("article7").size() == 2);
        // A pull-down refresh sends page -1 instead of a page number.
        assertEquals("-1", JSONObject.parseObject(backend.requests("article7").get(1).body).getString("page"));
        until(() -> shows(a.getWindow().getDecorView(), "成功推荐2条新闻"));
        settle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getRefreshableView().getAdapter().getCount(); i++) {
            titles.add(((NewsInfo) list.getRefreshableView().getAdapter().getItem(i)).getTitle());
        }
        assertEquals("新闻甲", titles.get(0));
        assertEquals("新闻乙", titles.get(1));
        // The promoted rows must not be among the first two; the message passed prints the whole
        // title list on failure.
        assertFalse(titles.toString(), titles.subList(0, 2).contains("推广一"));
        assertTrue(titles.toString(), titles.contains("推广一") && titles.contains("推广二"));

        // The click counts now hold only id 3, so the earlier ids 50 and 53 have no count; the
        // list must still show both old and new rows.
        reply("article7", feed("\"3\":\"4\"", news("60", "普通", "新闻丙")));
        list.doPullRefreshing(true, 0);
        until(() -> backend.requests("article7").size() == 3);
        settle();
        until(() -> shows(list, "新闻丙") && shows(list, "新闻甲"));
    }

    // FR-01: a channel whose first load came back empty shows the rows of the next refresh.
    @Test
    public void emptyFirstLoadIsFilledByTheNextRefresh() throws Exception {
        // An empty data array and an empty click-count object.
        reply("article7", feed(""));
        channels("体育");
        MainActivity a = openMain();
        request("article7");
        PullToRefreshListView list = firstPage(a);
        settle();

        reply("article7", feed("", news("80", "普通", "体育新闻")));
        list.doPullRefreshing(true, 0);
        until(() -> backend.requests("article7").size() == 2);
        until(() -> shows(list, "体育新闻"));
    }

    // FR-02: a hidden channel tapped in the popup is stored as shown and gets the next page, where
    // its count of new items shows.
    @Test
    public void addedChannelIsStoredAndReportsItsCountOnItsOwnPage() throws Exception {
        reply("article7", feed(""));
        channels("体育", "华人");
        // Hidden right after storing, so only 体育 starts out as a shown tab.
        DataBaseManager.getInstance().updateShowTab("华人", false);
        MainActivity a = openMain();
        request("article7");
        // Answered before the popup opens, so the page of the added channel gets two rows on its
        // first load.
        reply("article7", feed("", news("70", "普通", "华人新闻"), news("71", "普通", "侨界")));

        a.findViewById(R.id.ib_add_tab).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((GridView) pop.findViewById(R.id.gd_all_tab)).performItemClick(null, 0, 0);
        assertEquals("[体育, 华人]", DataBaseManager.getInstance().getShowTab().toString());
        ((GridView) pop.findViewById(R.id.gd_show_tab)).performItemClick(null, 1, 0);

        until(() -> shows(a.getWindow().getDecorView(), "成功推荐2条新闻"));
        // The second article7 request is the added channel's first load.
        assertEquals("华人", JSONObject.parseObject(backend.requests("article7").get(1).body).getString("type"));
    }
}
