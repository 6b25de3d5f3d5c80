package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import org.junit.Test;

import testsupport.AppTestCase;

/** AB-27: browse brands and their goods. */
public class BrandListActivityTest extends AppTestCase {

    // AB-27
    @Test
    public void aBrandTappedInTheGridOpensItsTabWithItsGoods() throws Exception {
        reply("haitao/get_brandinfos", "{\"data\":[{\"id\":1,\"name\":\"品牌一\",\"logo_image\":\"a.png\"},"
                + "{\"id\":2,\"name\":\"品牌二\",\"logo_image\":\"b.png\"}]}");
        reply("brand_items", "{\"result\":true,\"data\":[]}");
        BrandListActivity list = open(BrandListActivity.class);
        until(() -> list.rcBrand != null && list.rcBrand.getAdapter() != null && list.rcBrand.getChildCount() == 2);
        assertTrue(shows(list.getWindow().getDecorView(), "品牌二"));
        list.rcBrand.getChildAt(1).performClick();
        Intent brand = shadowOf(list).getNextStartedActivity();
        assertEquals(1, brand.getExtras().getInt("brandPosition"));

        BrandActivityNew page = open(BrandActivityNew.class, brand);
        until(() -> backend.requests("brand_items").size() >= 1);
        settle();
        assertEquals(1, ((TabLayout) page.findViewById(R.id.tablayout)).getSelectedTabPosition());
        assertTrue(backend.requests("brand_items").toString(), backend.requests("brand_items").stream().anyMatch(r -> r.body.contains("\"brand_id\":\"2\"")
));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        open(BrandListActivity.class);
        request("haitao/get_brandinfos");
        assertEquals("网络连接错误,请稍后再试", toastText());
    }
}
