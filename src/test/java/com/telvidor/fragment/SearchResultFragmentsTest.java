/*
 * Exercises the result tabs of NewSearchActivity, opened from three different sources. From
 * AitaoFragment a typed word drives the life search, and a repeat search sends a second request.
 * Moving the pager to the services tab then runs the recruit search with the same word and stores
 * that word in the search history. From dynamic, the review dynamics tab opens one post for review
 * and deletes another. From commodity, a second goods search must replace the first one's rows.
 * The list helper digs each tab's ListView out of the fragment hosting it, and dynamic builds one
 * review post as JSON.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.telvidor.bean.ConvenientBean;
import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.opencard.ConvenientDetailsWebActivity;
import com.telvidor.opencard.DynamicDetailActivity;
import com.telvidor.opencard.NewSearchActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TravelDetailActivity;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-08, FR-09: the result tabs of NewSearchActivity. */
public class SearchResultFragmentsTest extends AppTestCase {

    /**
     * Returns the inner ListView of the first hosted fragment of the given class that already has
     * a view. If there is none, it fails the test naming the missing tab.
     */
    static ListView list(NewSearchActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments the pager has not yet built have no view, so they are skipped rather than
            // dereferenced.
            if (tab.isInstance(f) && f.getView() != null) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.lv_result)).getRefreshableView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    // FR-08: from the life tab a search lists places, a repeat search reloads it; the services tab
    // searches as it shows and opens the post it lists.
    @Test
    public void lifeAndServiceTabsSearchTheTypedWord() throws Exception {
        reply("group_lifr_search", "{\"result\":true,\"data\":[{\"id\":8,\"title\":\"巴塞罗那一日游\",\"price\":\"30\",\"item_category\":\"1\",\"distance\":200,\"star\":4.5}]}");
        reply("recruit_search", "{\"result\":true,\"data\":[{\"id\":41,\"title\":\"招厨师\",\"content\":\"包吃住\",\"phone\":\"600000000\",\"click_count\":3}]}");
        NewSearchActivity a = open(NewSearchActivity.class, new Intent(app, NewSearchActivity.class).putExtra("from", "AitaoFragment"));
        EditText box = a.findViewById(R.id.et_search);
        box.setText("巴塞罗那");
        a.findViewById(R.id.tv_search).performClick();
        // The typed word goes out as key_word.
        assertEquals("巴塞罗那", FragMentPageAiTaoNewTest.field(request("group_lifr_search").body, "key_word"));
        ListView life = list(a, FragmentLifeSearchResult.class);
        until(() -> life.getAdapter().getCount() == 1);
        life.performItemClick(null, 0, 0);
        Intent detail = awaitStarted(a);
        assertEquals(TravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, ((TravelInfo.DataBean) detail.getSerializableExtra("detail")).getId());
        // The reply's star value 4.5 arrives on the bean as its score.
        assertEquals(4.5, ((TravelInfo.DataBean) detail.getSerializableExtra("detail")).getScore(), 0);

        box.setText("餐馆");
        a.findViewById(R.id.tv_search).performClick();
        // The repeat search is a second request on the same endpoint, sent with the new word.
        until(() -> backend.requests("group_lifr_search").size() == 2);
        assertEquals("餐馆", FragMentPageAiTaoNewTest.field(backend.requests("group_lifr_search").get(1).body, "key_word"));

        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("餐馆", FragMentPageAiTaoNewTest.field(request("recruit_search").body, "key_word"));
        ListView jobs = list(a, FragmentRecruitSearchResult.class);
        until(() -> jobs.getAdapter().getCount() == 1);
        jobs.performItemClick(null, 0, 0);
        Intent post = awaitStarted(a);
        assertEquals(ConvenientDetailsWebActivity.class.getName(), post.getComponent().getClassName());
        // Posts found by the recruit search open with collect type "4".
        assertEquals("4", post.getStringExtra("collect_type"));
        assertEquals(41, ((ConvenientBean.DataBean) post.getSerializableExtra("info")).getId());
        // The word searched last is kept in the search history database.
        assertTrue(DataBaseManager.getInstance().getAitaoSearchHistory().contains("餐馆"));
    }

    /**
     * Builds one review dynamic with the given id and content, plus a fixed author, time and
     * location and empty media and comment lists.
     */
    private static String dynamic(int id, String text) {
        return "{\"id\":" + id + ",\"user_id\":\"9\",\"user_name\":\"阿明\",\"time\":\"2025-03-01 10:00:00\",\"content\":\""
                + text + "\",\"dynamic_type\":\"image\",\"images\":[],\"videos\":[],\"location\":\"马德里\",\"comments\":[]}";
    }

    // FR-09: the review search's dynamics tab opens a post for review and deletes another.
    @Test
    public void reviewDynamicsAreOpenedAndDeleted() throws Exception {
        reply("audite_dynamic_search", "{\"result\":true,\"data\":[" + dynamic(61, "广告帖") + "," + dynamic(62, "正常帖") + "]}");
        reply("audite_dynamic_delete", "{\"result\":\"true\",\"msg\":\"删除成功\"}");
        NewSearchActivity a = open(NewSearchActivity.class, new Intent(app, NewSearchActivity.class).putExtra("from", "dynamic"));
        ((EditText) a.findViewById(R.id.et_search)).setText("帖");
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("帖", FragMentPageAiTaoNewTest.field(request("audite_dynamic_search").body, "key_word"));
        ListView list = list(a, FragmentAuditeDynamicSearchResult.class);
        // Waits until both rows are laid out, because the clicks below go to views inside the
        // rows.
        until(() -> list.getChildCount() == 2);

        // Tapping the second row's content opens that post, id 62, flagged for review.
        list.getChildAt(1).findViewById(R.id.tvContent).performClick();
        Intent post = awaitStarted(a);
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("62", post.getStringExtra("id"));
        assertEquals("audite", post.getStringExtra("flag"));

        // Deleting the first row sends its id, 61. On success the adapter drops to one row.
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertEquals("61", FragMentPageAiTaoNewTest.field(request("audite_dynamic_delete").body, "dynamic_id"));
        until(() -> "删除成功".equals(toastText()));
        assertEquals(1, list.getAdapter().getCount());
    }

    // FR-09: a second goods search shows its own results, not the first one's.
    @Test
    public void repeatGoodsSearchShowsTheNewResults() throws Exception {
        reply("review/item/search", "{\"result\":true,\"data\":[{\"id\":1,\"title\":\"火腿\",\"item_category\":\"18\"}]}");
        NewSearchActivity a = open(NewSearchActivity.class, new Intent(app, NewSearchActivity.class).putExtra("from", "commodity"));
        EditText box = a.findViewById(R.id.et_search);
        box.setText("火腿");
        a.findViewById(R.id.tv_search).performClick();
        request("review/item/search");
        ListView list = list(a, FragmentGoodsSearchResult.class);
        until(() -> list.getAdapter().getCount() == 1);

        // The reply is swapped before the second search, so its rows can be told apart from the
        // first search's rows.
        reply("review/item/search", "{\"result\":true,\"data\":[{\"id\":2,\"title\":\"橄榄油\",\"item_category\":\"3\"}]}");
        box.setText("橄榄油");
        a.findViewById(R.id.tv_search).performClick();
        until(() -> backend.requests("review/item/search").size() == 2);
        // Lets the new results reach the adapter before row 0 is clicked.
        settle();
        list.performItemClick(null, 0, 0);
        Intent detail = awaitStarted(a);
        assertEquals(CustormersDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The opened id "2" belongs to the second reply, which proves row 0 now holds the new
        // results.
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("review", detail.getStringExtra("flag"));
    }
}
