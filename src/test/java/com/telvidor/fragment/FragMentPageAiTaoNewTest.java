/*
 * Opens MainActivity, switches its tab host to the second tab and checks the life page. It covers
 * a banner from recommend_hot_items, a list from group_youlikes, opening a banner and a row, the
 * collect flag coming back from the detail, and the city popup reloading the list. openLifeTab
 * first stores one default news channel and answers its feed, because MainActivity also sets up
 * the news tab. row and field are package-level helpers that CollectionFragmentsTest and
 * BottomDialogFrTest call too.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.telvidor.aitao.BargainDetailsActivity;
import com.telvidor.bean.NewsTypeInfo;
import com.telvidor.bean.TravelInfo;
import com.telvidor.db.DataBaseManager;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RestaurantlDetailActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-03: the life tab of the main screen (banner, "you may like" list, city choice). */
public class FragMentPageAiTaoNewTest extends AppTestCase {

    /**
     * Only id, category, title and the collected flag vary; the fixed star of 4.5 makes every row
     * a rated one for the star-slot check.
     */
    static String row(int id, String cat, String title, boolean collected) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"introduction\":\"好吃\",\"price\":\"12€\",\"item_cotegory\":\""
                + cat + "\",\"distance\":1500,\"star\":4.5,\"collectd\":" + collected + "}";
    }

    /** A field of a form-encoded or JSON request body. */
    static String field(String body, String key) throws Exception {
        // A body that starts with "{" is parsed as JSON with fastjson; anything else is read as
        // form pairs.
        if (body.startsWith("{")) {
            return com.alibaba.fastjson.JSONObject.parseObject(body).getString(key);
        }
        for (String pair : body.split("&")) {
            // Splits at the first "=" only, so a value that contains "=" stays whole; a pair with
            // no "=" yields an empty string.
            String[] kv = pair.split("=", 2);
            if (java.net.URLDecoder.decode(kv[0], "UTF-8").equals(key)) {
                return kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "";
            }
        }
        // null when the key is absent, so a caller can tell a missing field from an empty one.
        return null;
    }

    private MainActivity openLifeTab() throws Exception {
        NewsTypeInfo t = new NewsTypeInfo();
        t.setType_name("头条");
        t.setIs_default(true);
        // Stores one default channel, so the news tab built with the main screen has a feed to
        // request.
        DataBaseManager.getInstance().updateNewsTab(java.util.Collections.singletonList(t));
        reply("article7", "{\"result\":true,\"zhiding_articels_list\":[],\"data\":[],\"articles_click_count\":{}}");
        connectAdvertisementService();
        MainActivity a = open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("from", "start"));
        ((FragmentTabHost) a.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        return a;
    }

    // FR-03
    @Test
    public void lifeTabListsDealsOpensThemAndKeepsTheCollectFlag() throws Exception {
        SharedPreferencesUtils.saveNoClearStringData(app, "CountryName", "西班牙");
        SharedPreferencesUtils.saveNoClearStringData(app, "CountryId", "1");
        reply("recommend_hot_items", "{\"result\":true,\"banners\":[{\"item_id\":\"31\",\"item_category\":\"18\",\"title\":\"砍价\",\"image_url\":\"b.jpg\"}]}");
        reply("group_youlikes", "{\"result\":true,\"data\":[" + row(5, "1", "马德里一日游", false) + "," + row(6, "2", "川菜馆", false) + "]}");
        MainActivity a = openLifeTab();
        // The CountryId saved above is what goes out as country.
        assertEquals("1", field(request("recommend_hot_items").body, "country"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_page)).getRefreshableView();
        // Three items: the banner header plus the two rows, so row 6 sits at position 2.
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals("川菜馆", ((TravelInfo.DataBean) list.getAdapter().getItem(2)).getTitle());
        assertEquals("0", field(backend.requests("group_youlikes").get(0).body, "page"));
        // scrolled to, a rated row shows its star slots
        list.setSelection(2);
        until(() -> list.getLastVisiblePosition() >= 2);
        // The child index is the position minus the first visible one, because ListView keeps only
        // laid-out rows as children.
        assertTrue(list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(R.id.iv_5).isShown());

        ViewPager banner = (ViewPager) a.findViewById(R.id.vp_pager);
        // The first banner page, item 31 in category 18, is expected to open
        // BargainDetailsActivity with that id.
        banner.getChildAt(0).performClick();
        Intent bargain = awaitStarted(a);
        assertEquals(BargainDetailsActivity.class.getName(), bargain.getComponent().getClassName());
        assertEquals("31", bargain.getStringExtra("id"));

        // Position 2 is the category 2 row, which opens RestaurantlDetailActivity and passes its
        // category on as collect_type.
        list.performItemClick(null, 2, 0);
        Intent detail = awaitStarted(a);
        assertEquals(RestaurantlDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("collect_type"));
        assertEquals("川菜馆", ((TravelInfo.DataBean) detail.getSerializableExtra("detail")).getTitle());
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("collect", true));
        // Only the row the detail was opened from takes the returned flag; the row at position 1
        // stays uncollected.
        assertTrue(((TravelInfo.DataBean) list.getAdapter().getItem(2)).isCollectd());
        assertFalse(((TravelInfo.DataBean) list.getAdapter().getItem(1)).isCollectd());

        // the city popup: 巴塞罗那 sets city "3" and reloads the first page
        a.findViewById(R.id.ll_city).performClick();
        ListView cities = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_city);
        // Picks the third city in the popup list, which must set Constants.CITY to "3" and send a
        // second group_youlikes request carrying that city.
        cities.performItemClick(null, 2, 0);
        assertEquals("3", Constants.CITY);
        until(() -> backend.requests("group_youlikes").size() == 2);
        assertEquals("3", field(backend.requests("group_youlikes").get(1).body, "city"));
    }

    // FR-03: answers without banners or rows leave the header alone in the list.
    @Test
    public void answersWithoutBannersOrRowsLeaveAnEmptyList() throws Exception {
        reply("recommend_hot_items", "{\"result\":false}");
        reply("group_youlikes", "{\"result\":false}");
        MainActivity a = openLifeTab();
        request("recommend_hot_items");
        request("group_youlikes");
        settle();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_page)).getRefreshableView();
        // Only the header remains when both answers report false.
        assertEquals(1, list.getAdapter().getCount());
    }
}
