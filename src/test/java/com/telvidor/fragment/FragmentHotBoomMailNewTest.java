/*
 * Attaches FragmentHotBoomMailNew to a bare FragmentActivity. It checks the three requests sent on
 * load (brand infos, top five items and recommended items) and what is built from their replies.
 * The first test follows a brand tap and a top-good tap to the activities they start. The second
 * counts how many tiles each recommended brand shows.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.telvidor.bean.BrandInfo;
import com.telvidor.opencard.BrandActivityNew;
import com.telvidor.opencard.CommodityDetailsActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

/** FR-22: the brand mall fragment, hosted directly. */
public class FragmentHotBoomMailNewTest extends AppTestCase {

    // FR-22: a refresh asks the server for brands, top goods and recommendations; a brand and a top good open.
    @Test
    public void refreshLoadsBrandsAndTopGoodsThatOpen() throws Exception {
        // The stored uid goes into the top items request as user_id.
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("haitao/get_brandinfos", "{\"data\":[{\"id\":3,\"name\":\"Zara\",\"logo_image\":\"z.png\"},{\"id\":4,\"name\":\"Mango\",\"logo_image\":\"m.png\"}]}");
        reply("top_five_items", "{\"result\":true,\"data\":[{\"id\":901,\"title\":\"火腿\"},{\"id\":902,\"title\":\"橄榄油\"}]}");
        reply("haitao/recommend_items_v2", "{\"result\":true,\"data\":[]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHotBoomMailNew()).commitNow();

        // Each of the three endpoints is asked on load; only the top items body is examined.
        request("haitao/get_brandinfos");
        // Reads user_id out of the request body with the helper from FragMentPageAiTaoNewTest.
        assertEquals("77", FragMentPageAiTaoNewTest.field(request("top_five_items").body, "user_id"));
        request("haitao/recommend_items_v2");
        RecyclerView brands = host.findViewById(R.id.rc_brand);
        // Waits for two brand rows and at least one laid-out child, since the click needs a child
        // view.
        until(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 2 && brands.getChildCount() > 0);
        brands.getChildAt(0).performClick();
        Intent brand = awaitStarted(host);
        assertEquals(BrandActivityNew.class.getName(), brand.getComponent().getClassName());
        // The tapped brand's position 0 is passed along with the whole brand list of 2.
        assertEquals(0, brand.getIntExtra("brandPosition", -1));
        assertEquals(2, ((BrandInfo) brand.getSerializableExtra("mBrandData")).getData().size());

        GridView top = host.findViewById(R.id.gv_top_brand);
        // Position 2 yields id 902, the second of the two goods, so the grid has one cell ahead of
        // the goods.
        top.performItemClick(null, 2, 0);
        Intent good = awaitStarted(host);
        assertEquals(CommodityDetailsActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("902", good.getStringExtra("id"));
    }

    // A recommended brand with one good shows one tile, and a brand with none shows no tile.
    @Test
    public void recommendedBrandsShowATileForEachOfTheirGoods() throws Exception {
        reply("haitao/get_brandinfos", "{\"data\":[]}");
        reply("top_five_items", "{\"result\":true,\"data\":[]}");
        // The first brand has one good and the second has none.
        reply("haitao/recommend_items_v2", "{\"result\":true,\"data\":[{\"brand_id\":3,\"brand_name\":\"Zara\",\"items\":[{\"id\":\"51\","
                + "\"title\":\"T恤\",\"price\":9.9,\"origin_price\":\"19.9\",\"amount\":\"1\"}]},{\"brand_id\":4,\"brand_name\":\"Mango\",\"items\":[]}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHotBoomMailNew()).commitNow();

        request("haitao/recommend_items_v2");
        RecyclerView recommend = host.findViewById(R.id.rc_recommend);
        // Both brand rows must be laid out before their holders are read.
        until(() -> recommend.getAdapter() != null && recommend.getChildCount() == 2);
        View zara = recommend.findViewHolderForAdapterPosition(0).itemView;
        View mango = recommend.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(zara.findViewById(R.id.ll_recommend1).isShown());
        // One good fills only the first tile.
        assertFalse(zara.findViewById(R.id.ll_recommend2).isShown());
        // A brand with no goods shows neither tile.
        assertFalse(mango.findViewById(R.id.ll_recommend1).isShown() || mango.findViewById(R.id.ll_recommend2).isShown());
    }
}
