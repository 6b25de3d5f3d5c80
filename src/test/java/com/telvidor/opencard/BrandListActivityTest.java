/*
 * Covers brand browsing end to end: the brand grid loads from the brand list call, tapping a cell
 * hands its position to the brand page, and that page selects the matching tab and asks for that
 * brand's goods. Canned replies are registered before each screen opens, and the tests wait on the
 * recorded backend requests before asserting. A second test rebuilds the brand page through an
 * ActivityController to check that each tab still names its brand. A third leaves the list call
 * without a reply to check the error toast.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.google.gson.Gson;
import com.telvidor.bean.BrandInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestCase;

/** AB-27: browse brands and their goods. */
public class BrandListActivityTest extends AppTestCase {

    // AB-27
    @Test
    public void aBrandTappedInTheGridOpensItsTabWithItsGoods() throws Exception {
        // Two brands are served so the grid should show exactly two cells; the second, id 2, is
        // the one tapped below.
        reply("haitao/get_brandinfos", "{\"data\":[{\"id\":1,\"name\":\"品牌一\",\"logo_image\":\"a.png\"},"
                + "{\"id\":2,\"name\":\"品牌二\",\"logo_image\":\"b.png\"}]}");
        // An empty goods list is enough here, because the test only checks which brand the page
        // asks for, not what it shows.
        reply("brand_items", "{\"result\":true,\"data\":[]}");
        BrandListActivity list = open(BrandListActivity.class);
        // The grid fills in asynchronously, so this waits until the adapter is set and both cells
        // are laid out before reading or clicking them.
        until(() -> list.rcBrand != null && list.rcBrand.getAdapter() != null && list.rcBrand.getChildCount() == 2);
        assertTrue(shows(list.getWindow().getDecorView(), "品牌二"));
        list.rcBrand.getChildAt(1).performClick();
        Intent brand = shadowOf(list).getNextStartedActivity();
        // The tapped cell is index 1, and the list passes that index on, not the brand id.
        assertEquals(1, brand.getExtras().getInt("brandPosition"));

        BrandActivityNew page = open(BrandActivityNew.class, brand);
        until(() -> backend.requests("brand_items").size() >= 1);
        settle();
        // Position 1 from the extra becomes the selected tab, so the page opens on the second
        // brand.
        assertEquals(1, ((TabLayout) page.findViewById(R.id.tablayout)).getSelectedTabPosition());
        // The brand id goes out as a JSON string, so the second brand shows up as "brand_id":"2"
        // even though it was served as the number 2.
        assertTrue(backend.requests("brand_items").toString(), backend.requests("brand_items").stream().anyMatch(r -> r.body.contains("\"brand_id\":\"2\"")
));
    }

    // AB-27: turned or brought back by the system, each brand tab still asks for its own goods.
    @Test
    public void aRecreatedBrandPageStillNamesItsBrand() throws Exception {
        reply("brand_items", "{\"result\":true,\"data\":[]}");
        // The brand data is built directly and passed as an extra, so no brand list call is needed
        // for this page.
        BrandInfo brands = new Gson().fromJson("{\"data\":[{\"id\":1,\"logo_image\":\"a.png\"},{\"id\":2,\"logo_image\":\"b.png\"}]}", BrandInfo.class);
        ActivityController<BrandActivityNew> page = Robolectric.buildActivity(BrandActivityNew.class,
                new Intent(app, BrandActivityNew.class).putExtra("mBrandData", brands).putExtra("brandPosition", 1)).setup();
        // A fresh page sends two goods requests here, and the recreate below is expected to add
        // exactly two more, for four in all.
        until(() -> backend.requests("brand_items").size() == 2);
        page.recreate();
        until(() -> backend.requests("brand_items").size() == 4);
        settle();
        // Every request, before and after recreation, must carry a brand_id, so a rebuilt tab that
        // had lost its brand would fail here.
        assertTrue(backend.requests("brand_items").toString(), backend.requests("brand_items").stream().allMatch(r -> r.body.contains("\"brand_id\":\"")));
    }

    /**
     * No reply is registered for the brand list call, so the load fails and the screen must show
     * the network error toast.
     */
    @Test
    public void aFailedLoadSaysSo() throws Exception {
        open(BrandListActivity.class);
        request("haitao/get_brandinfos");
        assertEquals("网络连接错误,请稍后再试", toastText());
    }
}
