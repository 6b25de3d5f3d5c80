/*
 * Covers two screens. The contract tariff page loads Constants.url followed by
 * Constants.contractcombo_url into its web view. On the convenience-services home, the radio
 * buttons and the ViewPager stay in step in both directions. The recruitment fragment lists the
 * reply's post, clicking it opens the web detail with collect_type 4, and the publish row opens
 * PublishActivity.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telvidor.bean.ConvenientBean;
import com.telvidor.tool.Constants;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-15: the tariff page; CE-16: the convenience-services home. */
public class ConvenientHomeActivityTest extends AppTestCase {

    // CE-15
    @Test
    public void tariffPageLoadsTheComboAddress() {
        ContractComboDetailActivity page = open(ContractComboDetailActivity.class);
        assertEquals(Constants.url + Constants.contractcombo_url,
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_contract)).getLastLoadedUrl());
    }

    // CE-16
    @Test
    public void tabsFollowThePagerAndARecruitmentOpensItsDetail() throws Exception {
        reply("recruit_recruiments", "{\"result\":true,\"data\":[{\"id\":8,\"title\":\"招服务员\",\"content\":\"http://x/8\","
                + "\"click_count\":\"3\",\"collectd\":false}]}");
        ConvenientHomeActivity screen = open(ConvenientHomeActivity.class,
                new Intent(app, ConvenientHomeActivity.class).putExtra("position", 6));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_third)).isChecked());
        ((RadioButton) screen.findViewById(R.id.rb_five)).setChecked(true);
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_first)).isChecked());

        // zhaoPin is read as a field of the activity. Its list is found through
        // CollectionActivityTest.findList and clicked past its header views.
        ListView list = CollectionActivityTest.findList(screen.zhaoPin.getView());
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(shows(screen.zhaoPin.getView(), "招服务员"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = awaitStarted(screen);
        assertEquals(ConvenientDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, ((ConvenientBean.DataBean) detail.getSerializableExtra("info")).getId());
        assertEquals("4", detail.getStringExtra("collect_type"));

        screen.findViewById(R.id.ll_publish).performClick();
        assertEquals(PublishActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }
}
