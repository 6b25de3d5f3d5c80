package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-01: the app's start: launch screen, categories and rate stored, first run to the guide pages. */
public class StartActivityTest extends AppTestCase {

    @Test
    public void firstRunStoresTheCategoriesAndOpensTheGuide() throws Exception {
        reply("get_advertisement_v2", "{\"result\":true,\"data\":[{\"id\":\"1\",\"title\":\"充值\",\"image\":\"a.jpg\","
                + "\"detail_id\":\"1\",\"end_time\":\"2030-12-31 23:59:59\",\"type\":\"4\"}]}");
        reply("get_euro_rate", "{\"result\":true,\"rate\":7.85}");
        reply("article/new_article_type", "{\"result\":true,\"data\":[{\"type_name\":\"头条\",\"is_default\":true},"
                + "{\"type_name\":\"体育\",\"is_default\":false}]}");
        connectAdvertisementService();

        Intent next = awaitStarted(open(StartActivity.class));

        assertEquals(BootPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferencesUtils.getStringData(app, "categorieslist", "").contains("体育"));
    }
}
