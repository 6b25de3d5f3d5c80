package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PersonalScrollView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TravelDetailActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** FR-12: the web and comment tabs of the travel detail screen. */
public class TravelDetailTabsTest extends AppTestCase {

    private TravelDetailActivity openTravel(String comments) throws Exception {
        reply("group/travel/5", "{\"result\":true,\"data\":{\"name\":\"圣家堂\",\"score\":\"4.5\",\"scenic_description_url\":\"http://x/scenic/5\","
                + "\"images\":[],\"comments\":" + comments + "}}");
        TravelInfo.DataBean detail = new TravelInfo.DataBean();
        detail.setId(5);
        detail.setItem_cotegory("1");
        TravelDetailActivity a = open(TravelDetailActivity.class, new Intent(app, TravelDetailActivity.class)
                .putExtra("collect_type", "1").putExtra("detail", detail));
        request("group/travel/5");
        return a;
    }

    // FR-12: the web tab loads the description, the comment tab lists comments whose reply opens the input.
    @Test
    public void webTabLoadsTheDescriptionAndCommentsTakeAReply() throws Exception {
        String comment = "{\"id\":3%s,\"user_id\":\"4\",\"username\":\"小周\",\"comment_content\":\"%s\",\"star\":5,\"reply_list\":[]}";
        TravelDetailActivity a = openTravel("[" + String.format(comment, 1, "值得一去") + "," + String.format(comment, 2, "人太多") + "]");
        assertEquals("http://x/scenic/5", shadowOf((WebView) a.findViewById(R.id.wv_news_details)).getLastLoadedUrl());

        tap(((ViewGroup) ((ViewGroup) a.findViewById(R.id.tb_indicator)).getChildAt(0)).getChildAt(1)); // 用户评分
        ViewPager pager = a.findViewById(R.id.pager);
        until(() -> { pager.computeScroll(); return pager.getScrollX() == pager.getWidth(); });
        RecyclerView comments = a.findViewById(R.id.rcComment);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tvNoComment).getVisibility());
        // the page grows with its comments (inside the scrolling page a finger can't scroll the list itself)
        View row = comments.getLayoutManager().findViewByPosition(1);
        assertTrue(row != null && row.getBottom() <= comments.getHeight() && shows(row, "人太多"));
        tap(row.findViewById(R.id.tvReply));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    // FR-12: scrolling the detail to its bottom loads the description tab again.
    @Test
    public void reachingTheBottomReloadsTheDescription() throws Exception {
        TravelDetailActivity a = openTravel("[]");
        WebView web = a.findViewById(R.id.wv_news_details);
        web.loadUrl("http://x/elsewhere"); // a link followed inside the description
        PersonalScrollView scroll = a.findViewById(R.id.scDetail);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        assertEquals("http://x/scenic/5", shadowOf(web).getLastLoadedUrl());
    }

    // FR-12: with no comments the placeholder shows and sends a signed-out visitor to sign in.
    @Test
    public void noCommentPlaceholderAsksASignedOutVisitorToSignIn() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        TravelDetailActivity a = openTravel("[]");
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        settle();
        View none = a.findViewById(R.id.tvNoComment);
        assertEquals(View.VISIBLE, none.getVisibility());
        none.performClick();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }
}
