/*
 * Tests the four-tab collection screen. Every tab title must appear in the indicator. The first
 * tab loads article collections on open, and switching the pager to index 2 loads recruit
 * collections with the saved user id. A recruit row opens its detail page, carrying the item and a
 * collect type. findList digs the list out of the fragment's view, because it sits somewhere
 * inside it.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-09: my collections, four tabs. */
public class CollectionActivityTest extends AppTestCase {

    // CE-09
    @Test
    public void serviceTabListsTheCollectedPostsAndOpensOne() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        reply("collect_articles", "{\"result\":true,\"data\":[]}");
        reply("collect_recruits", "{\"result\":true,\"data\":[{\"id\":5,\"title\":\"招厨师\",\"content\":\"http://x/5\","
                + "\"recruit_type\":\"1\",\"click_count\":\"12\",\"collectd\":true}]}");
        CollectionActivity screen = open(CollectionActivity.class);
        // Every title in the activity's own titles array must be shown, so a title missing from
        // the indicator fails with that title as the message.
        for (String tab : screen.titles) {
            assertTrue(tab, shows(screen.findViewById(R.id.tb_indicator), tab));
        }
        // Only the first tab is loaded when the screen opens; the recruit tab sends its request
        // once the pager moves to it.
        assertEquals("77", JSON.parseObject(request("collect_articles").body).getString("user_id"));

        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("77", JSON.parseObject(request("collect_recruits").body).getString("user_id"));
        ListView list = findList(screen.recruitCollection.getView());
        until(() -> list.getAdapter().getCount() == 1);
        assertTrue(shows(screen.recruitCollection.getView(), "招厨师"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = awaitStarted(screen);
        assertEquals(ConvenientDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the clicked entry as a ConvenientBean.DataBean carrying id 5.
        assertEquals(5, ((ConvenientBean.DataBean) detail.getSerializableExtra("info")).getId());
        // The collect type sent to the detail page here is "1".
        assertEquals("1", detail.getStringExtra("collect_type"));
    }

    /** The first ListView under the view. */
    static ListView findList(android.view.View v) {
        // Searches depth first and returns the first ListView found in child order, or null when
        // the tree holds none, which callers then fail on.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
