/*
 * Drives the country-switching screen against stubbed server replies. Each test opens it through
 * openSwitch and then taps cells in the grid inside the list's first row. Tapping the country
 * named in the "country" extra finishes the screen at once. Tapping another country sends its id
 * to article/new_article_type; on a true result the screen stores the id, the name and the
 * categories, and sets the static ChangeCountry flag. A refused or failed category request leaves
 * the screen open and the stored id unchanged.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-16: switching the news region. */
public class SwitchCountryActivityTest extends AppTestCase {

    /**
     * Serves two countries (西班牙 with id 1 at position 0, 法国 with id 2 at position 1) and passes
     * 西班牙 as the current country. It then waits until the list has an adapter and a row, because
     * tap reads getChildAt(0) and would find no row if the list were still loading.
     */
    private SwitchCountryActivity openSwitch() throws Exception {
        reply("countries/get_countries", "{\"data\":[{\"id\":1,\"country_name\":\"西班牙\"},{\"id\":2,\"country_name\":\"法国\"}]}");
        SwitchCountryActivity a = open(SwitchCountryActivity.class,
                new Intent(app, SwitchCountryActivity.class).putExtra("country", "西班牙"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_page)).getRefreshableView();
        until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return a;
    }

    /** Taps the country cell at the position in the list's grid. */
    private static void tap(SwitchCountryActivity a, int position) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_page)).getRefreshableView();
        // The countries sit in a grid inside the list's first row, so the position indexes the
        // reply's data array.
        AdapterView<?> grid = list.getChildAt(0).findViewById(R.id.gd_commodity);
        grid.performItemClick(null, position, 0);
    }

    // SZ-16
    @Test
    public void pickingAnotherCountryStoresItsCategoriesAndCountry() throws Exception {
        SwitchCountryActivity same = openSwitch();
        // Position 0 is the country already passed in the extra, so the screen finishes without
        // any category reply registered.
        tap(same, 0);
        assertTrue(same.isFinishing());

        // The static flag is cleared first, so the final assertion shows that this switch set it.
        EvveNiaApplication.ChangeCountry = false;
        reply("article/new_article_type", "{\"result\":true,\"data\":[{\"type_name\":\"巴黎\",\"is_default\":true},"
                + "{\"type_name\":\"法甲\",\"is_default\":false}]}");
        SwitchCountryActivity a = openSwitch();
        tap(a, 1);
        // country=2 is the id of 法国, the entry at position 1.
        assertEquals("country=2", request("article/new_article_type").query);
        // Finishing happens only after the category reply arrives, so the test waits for it.
        until(a::isFinishing);
        assertEquals("2", SharedPreferencesUtils.getNoClearStringData(app, "CountryId", ""));
        assertEquals("法国", SharedPreferencesUtils.getNoClearStringData(app, "CountryName", ""));
        assertTrue(SharedPreferencesUtils.getStringData(app, "categorieslist", "").contains("法甲"));
        // The categories are also written to the database's tab list, not only to preferences.
        assertTrue(DataBaseManager.getInstance().getShowTab().contains("法甲"));
        assertTrue(EvveNiaApplication.ChangeCountry);
    }

    @Test
    public void aPullDownShowsTheRefreshedCountries() throws Exception {
        SwitchCountryActivity a = openSwitch();
        // The three-country reply is registered after opening, so only the pull-down refresh can
        // receive it.
        reply("countries/get_countries", "{\"data\":[{\"id\":1,\"country_name\":\"西班牙\"},{\"id\":2,\"country_name\":\"法国\"},"
                + "{\"id\":3,\"country_name\":\"意大利\"}]}");
        PullToRefreshListView lv = a.findViewById(R.id.lv_page);
        lv.doPullRefreshing(true, 0);
        // The request count reaches 2: one request on opening and one from the refresh.
        until(() -> backend.requests("countries/get_countries").size() == 2);
        settle();
        AdapterView<?> grid = lv.getRefreshableView().getChildAt(0).findViewById(R.id.gd_commodity);
        // The grid count is 3 rather than 2 + 3 = 5, so the refresh replaces the grid's countries
        // instead of appending to them.
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void aRefusedOrFailedSwitchKeepsTheScreenWithItsMessage() throws Exception {
        // A stored id of 1 must survive both failed attempts below.
        SharedPreferencesUtils.saveNoClearStringData(app, "CountryId", "1");
        reply("article/new_article_type", "{\"result\":false,\"data\":[]}");
        SwitchCountryActivity a = openSwitch();
        tap(a, 1);
        // A false result with empty data produces the 切换失败 toast.
        until(() -> "切换失败".equals(toastText()));
        // With the reply file deleted, the same tap ends in the network-error toast instead.
        backend.fileFor("article/new_article_type").delete();
        tap(a, 1);
        until(() -> "网络错误请重试".equals(toastText()));
        assertFalse(a.isFinishing());
        assertEquals("1", SharedPreferencesUtils.getNoClearStringData(app, "CountryId", ""));
    }
}
