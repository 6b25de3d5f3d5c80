/*
 * Tests the mall list screen in its two modes: flag 1 loads bargain goods, and a cat extra holding
 * category JSON loads that category's goods. The tests check the page number sent and that a
 * pull-up asks for the next page. They also check that the join button leads to login or to the
 * user's bargains, depending on the saved login flag.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class ActivityOnLineMallTest extends AppTestCase {

    // AY-02
    @Test
    public void bargainGoodsPageOnAndJoinNeedsLogin() throws Exception {
        reply("bargain_goods", OnlineMallActivityTest.GOODS);
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        ActivityOnLineMall a = open(ActivityOnLineMall.class, new Intent(app, ActivityOnLineMall.class).putExtra("flag", 1));
        // The first load sends page 0, as a string.
        assertTrue(request("bargain_goods").body.contains("\"page\":\"0\""));
        until(() -> shows(a.getWindow().getDecorView(), "砍价耳机"));
        assertTrue(shows(a.getWindow().getDecorView(), "砍价活动"));

        // The handler gets a null view, since it is only expected to request the next page; the
        // second request must carry page 1.
        a.onPullUpToRefresh(null);
        until(() -> backend.requests("bargain_goods").size() == 2);
        assertTrue(backend.requests("bargain_goods").get(1).body.contains("\"page\":\"1\""));

        a.findViewById(R.id.tvJoin).performClick();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // The login flag is read on each click, so changing it between clicks changes where the
        // button leads.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        a.findViewById(R.id.tvJoin).performClick();
        assertEquals(MyBargainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    @Test
    public void categoryModeAsksForItsCategory() throws Exception {
        reply("mall_cat_goods", OnlineMallActivityTest.GOODS);
        ActivityOnLineMall a = open(ActivityOnLineMall.class, new Intent(app, ActivityOnLineMall.class)
                .putExtra("cat", "{\"id\":12,\"title\":\"手机\"}"));
        // The id 12 from the category extra is sent back as the string "12", and the category
        // title must also appear on screen.
        assertTrue(request("mall_cat_goods").body.contains("\"cat_id\":\"12\""));
        until(() -> shows(a.getWindow().getDecorView(), "华为手机"));
        assertTrue(shows(a.getWindow().getDecorView(), "手机"));
    }
}
