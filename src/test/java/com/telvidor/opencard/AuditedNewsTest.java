/*
 * Tests the news review screens: a full edit of an online article, a pull-down that replaces the
 * list, and a list that mixes preview types. The news helper builds one article JSON whose status,
 * type, tag, ad and publish names all appear in the article_parameters reply. That lets the editor
 * turn each name into the code it saves. The menu's online row selects list type 1, which fetches
 * already_online_news rather than audite_news.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** AB-16: review and edit news. */
public class AuditedNewsTest extends AppTestCase {

    /**
     * Every field holds a display name, not a code; content is article/ followed by the id, and
     * both zhiding times are empty.
     */
    private static String news(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":\"单小图\",\"tag\":\"普通\",\"source\":\"编辑部\","
                + "\"time\":\"2026-12-01 10:00:00\",\"read_count\":3,\"content\":\"article/" + id + "\",\"previewImages\":[\"a.jpg\"],"
                + "\"status\":\"已上线\",\"original_tag\":\"普通\",\"content_type\":\"普通发布\",\"ad_id\":\"4\",\"ad_title\":\"无广告\","
                + "\"zhiding_start_time\":\"\",\"zhiding_end_time\":\"\"}";
    }

    // AB-16
    @Test
    public void anEditorOpensAnOnlineArticleAndSavesANewTag() throws Exception {
        AuditedNewsActivity menu = open(AuditedNewsActivity.class);
        menu.findViewById(R.id.rl_already_online).performClick();
        Intent listIntent = shadowOf(menu).getNextStartedActivity();
        // The default -1 makes a missing type extra fail the check.
        assertEquals(1, listIntent.getIntExtra("type", -1));

        reply("already_online_news/page/0", "{\"result\":true,\"data\":[" + news("61", "新闻甲") + "]}");
        AuditedNewsListActivity list = open(AuditedNewsListActivity.class, listIntent);
        request("already_online_news/page/0");
        assertTrue(shows(list.getWindow().getDecorView(), "新闻甲"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_item_news)).getRefreshableView();
        // Opening an article must also record it in the local read history, besides starting the
        // web detail with flag review.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewNewsDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("review", detail.getStringExtra("flag"));
        assertEquals("61", DataBaseManager.getInstance().getReadHistory().get(0).getId());

        // The detail's edit button hands the review fields on to the editor.
        reply("article_parameters", "{\"status\":[[\"1\",\"待审核\"],[\"2\",\"已上线\"]],\"previews\":[[\"1\",\"单小图\"]],"
                + "\"tags\":[[\"1\",\"普通\"],[\"2\",\"热门\"]],\"ads\":[[\"4\",\"无广告\"]],\"publics\":[[\"1\",\"普通发布\"]]}");
        reply("edit_news", "{\"result\":\"true\",\"msg\":\"保存成功\"}");
        // Only the detail's extras are copied, so the editor gets the article fields as the detail
        // received them.
        Intent edit = new Intent(app, AuditeEditNewsActivity.class).putExtras(detail);
        AuditeEditNewsActivity editor = open(AuditeEditNewsActivity.class, edit);
        request("article_parameters");
        // 已上线 is the article's status name, which the parameters reply pairs with code 2.
        assertTrue(shows(editor.getWindow().getDecorView(), "已上线"));
        editor.findViewById(R.id.rl_edit_tag).performClick();
        // Choosing 热门 in the tag dialog must make the saved tag code 2.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "热门"));
        // Running the main looper lets the dialog choice take effect before the next tap.
        ShadowLooper.idleMainLooper();
        // The start time comes from the time dialog: five wheels side by side, then 取消/确定.
        tap(editor.findViewById(R.id.rl_edit_start_time));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker must span the full window width, giving the five wheels room side by side.
        assertEquals(editor.getWindow().getDecorView().getWidth(), picker.getWidth());
        for (int wheel : new int[]{R.id.wv_year, R.id.wv_month, R.id.wv_day, R.id.wv_hour, R.id.wv_min}) {
            assertTrue(picker.findViewById(wheel).getWidth() > 0 && picker.findViewById(wheel).getHeight() > 0);
        }
        tap(picker.findViewById(R.id.btn_dia_ok));
        String start = ((TextView) editor.findViewById(R.id.tv_start_time)).getText().toString();
        assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        editor.findViewById(R.id.bt_pay).performClick();

        JSONObject body = new JSONObject(request("edit_news").body);
        assertEquals("61", body.getString("article_id"));
        // Names left unedited are saved as their codes from the parameters reply: status 已上线
        // becomes 2, preview 单小图 becomes 1 and ad 无广告 becomes 4.
        assertEquals("2", body.getString("status"));
        assertEquals("2", body.getString("tag"));
        assertEquals("1", body.getString("previewImage_types"));
        assertEquals("4", body.getString("ad"));
        // publish_time is the article's time field passed through unchanged.
        assertEquals("2026-12-01 10:00:00", body.getString("publish_time"));
        assertEquals(start, body.getString("start_time"));
        assertEquals("保存成功", toastText());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPullDownShowsTheListAfresh() throws Exception {
        reply("audite_news/page/0", "{\"result\":true,\"data\":[" + news("1", "旧稿") + "]}");
        AuditedNewsListActivity list = open(AuditedNewsListActivity.class);
        request("audite_news/page/0");
        reply("audite_news/page/0", "{\"result\":true,\"data\":[" + news("2", "新稿") + "]}");
        ((PullToRefreshListView) list.findViewById(R.id.lv_item_news)).doPullRefreshing(true, 0);
        until(() -> backend.requests("audite_news/page/0").size() == 2);
        settle();
        assertTrue(shows(list.getWindow().getDecorView(), "新稿"));
        // The old article is gone, so a refresh replaces the rows instead of appending to them.
        assertTrue(!shows(list.getWindow().getDecorView(), "旧稿"));
    }

    // An article of a preview type the list has no layout for leaves the other articles listed.
    @Test
    public void anArticleOfAnotherPreviewTypeLeavesTheOthersListed() throws Exception {
        // Only the type field of an article contains 单小图, so the replace turns article 2's preview
        // type into 无图 and leaves the rest alone.
        reply("audite_news/page/0", "{\"result\":true,\"data\":[" + news("1", "新闻甲") + "," + news("2", "新闻乙").replace("单小图", "无图") + "]}");
        AuditedNewsListActivity list = open(AuditedNewsListActivity.class);
        request("audite_news/page/0");
        assertTrue(shows(list.getWindow().getDecorView(), "新闻甲"));
    }
}
