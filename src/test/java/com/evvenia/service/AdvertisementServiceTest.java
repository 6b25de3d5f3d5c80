/*
 * Checks that the advertisement service shows its foreground notification when created. When it is
 * bound and told to download, it should request the image of every advert saved in preferences.
 * After the saved adverts are cleared, a second download request must add no request, so the
 * backend's total stays at the two image fetches.
 */
package com.evvenia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.AdvInfo;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

public class AdvertisementServiceTest extends AppTestCase {

    // AY-25
    @Test
    public void boundServiceFetchesEveryStoredAdvertImage() throws Exception {
        reply("adv/a.png", "x");
        reply("adv/b.png", "x");
        AdvertisementService service = Robolectric.buildService(AdvertisementService.class).create().get();
        assertEquals("正在运行", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());
        SharedPreferencesUtils.saveAdv(app, JSON.parseObject("{\"data\":[{\"image\":\"adv/a.png\"},{\"image\":\"adv/b.png\"}]}", AdvInfo.class));
        ((AdvertisementService.MyBinder) service.onBind(new Intent(app, AdvertisementService.class))).startDownload();
        // The images are fetched asynchronously, so the test polls until each path has at least
        // one request.
        until(() -> !backend.requests("adv/a.png").isEmpty() && !backend.requests("adv/b.png").isEmpty());

        SharedPreferencesUtils.saveAdv(app, null);
        ((AdvertisementService.MyBinder) service.onBind(new Intent(app, AdvertisementService.class))).startDownload();
        settle();
        // Two requests means one per image from the first run and none from the second run, which
        // has no saved adverts.
        assertTrue(backend.requests().size() == 2);
    }
}
