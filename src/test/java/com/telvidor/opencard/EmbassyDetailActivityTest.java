/*
 * Drives the embassy section list into the detail screen, then checks what tapping each kind of
 * detail row starts, and finally checks the news web page. Each detail test goes through
 * openSection, which opens the section list, taps one row and builds the detail activity from the
 * intent that tap started. This means the extras under test, such as the section title, come from
 * the app and not from the test. The maps check depends on package manager state. The first tap
 * finds no maps package and offers an install dialog. The second tap runs after the package is
 * registered with Robolectric's shadow package manager.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** CE-21: the embassy sections and their contact rows; CE-22: the embassy news page. */
public class EmbassyDetailActivityTest extends AppTestCase {

    /**
     * The row is built from the adapter instead of taken from a laid-out child, so the click works
     * even if the ListView has never been measured. performItemClick then fires the item listener
     * with id 0.
     */
    private static void tap(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, 0);
    }

    /**
     * The count of eight is asserted before tapping, so a changed section list fails here and not
     * later as a wrong row.
     */
    private EmbassyDetailActivity openSection(int row) throws Exception {
        EmbassyAddressActivity sections = open(EmbassyAddressActivity.class);
        ListView list = sections.findViewById(R.id.lv_list_add);
        assertEquals(8, list.getAdapter().getCount());
        tap(list, row);
        Intent next = awaitStarted(sections);
        assertEquals(EmbassyDetailActivity.class.getName(), next.getComponent().getClassName());
        return open(EmbassyDetailActivity.class, next);
    }

    // CE-21
    @Test
    public void sectionRowsCallOpenTheSiteAndOfferMaps() throws Exception {
        EmbassyDetailActivity detail = openSection(1);
        assertEquals("政治处", detail.getIntent().getStringExtra("title"));
        ListView rows = detail.findViewById(R.id.lv_add_detail);
        assertEquals(7, rows.getAdapter().getCount());
        // Row 4 of the seven is expected to hold this header text. The phone, site and map rows
        // around it are tapped below.
        assertTrue(ContractCardBillActivityTest.hasText(rows.getAdapter().getView(4, null, rows), "到达方式"));

        // Row 1 is a phone row. Tapping it starts the call dialog activity with the number in the
        // "phone" extra. Row 2 starts an intent whose data is the section's site URL.
        tap(rows, 1);
        Intent call = awaitStarted(detail);
        assertEquals(DialogCallPhoneActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("+34900000005", call.getStringExtra("phone"));
        tap(rows, 2);
        assertEquals("http://embassy.example", awaitStarted(detail).getDataString());

        // No maps package is installed yet, so row 5 shows a confirm dialog instead of launching.
        // Confirming opens the store page for the maps package.
        tap(rows, 5);
        android.app.Dialog install = ShadowDialog.getLatestDialog();
        assertTrue(shows(install.getWindow().getDecorView(), "是否安装谷歌地图"));
        clickText(install.getWindow().getDecorView(), detail.getString(R.string.confirm));
        assertEquals("market://details?id=com.google.android.apps.maps", awaitStarted(detail).getDataString());

        // Once a PackageInfo with this package name is installed, the same tap targets the maps
        // package directly, with a query ending in the section's coordinates.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(app.getPackageManager()).installPackage(maps);
        tap(rows, 5);
        Intent map = awaitStarted(detail);
        assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());
        assertTrue(map.getDataString(), map.getDataString().endsWith("q=40.451529, -3.653032"));
    }

    @Test
    public void consularSectionListsNineEntriesUnderThreeHeaders() throws Exception {
        // Position 0 is not checked by the loop, which starts at 1. Positions 1, 4 and 11 must
        // show the three header texts.
        EmbassyDetailActivity detail = openSection(0);
        ListView rows = detail.findViewById(R.id.lv_add_detail);
        assertEquals(12 + 1, rows.getAdapter().getCount());
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertTrue("row " + i, ContractCardBillActivityTest.hasText(row, i == 1 ? "办公时间" : i == 4 ? "联系我们" : i == 11 ? "到达方式" : ""));
        }
        // Row 6 in this section is a phone row with its own number, different from row 1 in the
        // other section.
        tap(rows, 6);
        assertEquals("+34900000006", awaitStarted(detail).getStringExtra("phone"));
    }

    // CE-22
    @Test
    public void newsPageLoadsTheGivenAddress() {
        // The URL and the title both arrive as extras. The test then checks that the WebView
        // loaded exactly that URL and that the title is on screen.
        EmbassyNewsActivity page = open(EmbassyNewsActivity.class, new Intent(app, EmbassyNewsActivity.class)
                .putExtra("url", backend.url() + "news/1").putExtra("title", "使馆新闻"));
        WebView web = page.findViewById(R.id.embassy_wbview);
        assertEquals(backend.url() + "news/1", shadowOf(web).getLastLoadedUrl());
        assertTrue(shows(page.getWindow().getDecorView(), "使馆新闻"));
        // Robolectric does not fetch pages, so the test calls the captured client's onPageFinished
        // itself. After that, the loading layout must be gone and the WebView visible.
        shadowOf(web).getWebViewClient().onPageFinished(web, backend.url() + "news/1");
        assertEquals(View.GONE, page.findViewById(R.id.new_linear).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
