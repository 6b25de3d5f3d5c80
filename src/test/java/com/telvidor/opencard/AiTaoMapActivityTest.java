/*
 * Tests for the older map of nearby shops. The canned answer has a "shops" array, and each shop
 * has an "items" array. A marker appears only for a shop with items, so three shops give two
 * markers. A shop with one item shows that item in its info window and opens
 * CustormersDetailActivity with the item id and the shop as NewShopInfo. A shop with several items
 * instead opens a bottom sheet that lists them.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.bean.NewShopInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.AppTestCase;

/** AB-07: the older map of nearby shops (one marker a shop, 17 category icons). */
public class AiTaoMapActivityTest extends AppTestCase {

    // AB-07
    @Test
    public void opensTheShopOfTheTappedMarkerThoughAShopBeforeItHasNone() throws Exception {
        // The network provider must be on and must have a last location, or the activity sends no
        // request.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location("network"));
        // A template for one item, with star, title, id and item_category all as strings.
        String item = "\"star\":\"%s\",\"title\":\"%s\",\"id\":\"%s\",\"item_category\":\"%s\"";
        // The empty shop comes first. If markers were matched to shops by plain list position,
        // marker 0 would point at it instead of at 旅行社.
        reply("group/nearby_shops_v2", "{\"shops\":["
                + "{\"name\":\"空店\",\"city\":\"马德里\",\"latitude\":\"40.1\",\"longitude\":\"-3.1\",\"distance\":\"100\",\"items\":[]},"
                + "{\"name\":\"旅行社\",\"city\":\"马德里\",\"latitude\":\"40.2\",\"longitude\":\"-3.2\",\"distance\":\"2500\",\"items\":[{"
                + String.format(item, "2", "一日游", "21", "5") + "}]},"
                + "{\"name\":\"商场\",\"city\":\"马德里\",\"latitude\":\"40.3\",\"longitude\":\"-3.3\",\"distance\":\"300\",\"items\":[{"
                + String.format(item, "4.5", "手机", "31", "1") + "},{" + String.format(item, "3", "火锅", "32", "4") + "}]}]}");

        AiTaoMapActivity a = open(AiTaoMapActivity.class);
        request("group/nearby_shops_v2");
        GoogleMap map = a.mMap;
        List<Marker> markers = map.getMarkers();
        // Three shops but two markers, because the shop with an empty items list gets none.
        assertEquals(2, markers.size());
        assertEquals(R.drawable.travel1, markers.get(0).getIcon().getResourceId());
        // The single item with category "5" gives travel1. The shop with two items gets
        // integrate1.
        assertEquals(R.drawable.integrate1, markers.get(1).getIcon().getResourceId());

        map.tapMarker(markers.get(0));
        assertEquals(R.drawable.travel2, markers.get(0).getIcon().getResourceId());
        TextView title = map.infoWindowOf(markers.get(0)).findViewById(R.id.tv_title);
        assertEquals("一日游", title.getText().toString());
        ImageView third = map.infoWindowOf(markers.get(0)).findViewById(R.id.iv_3);
        // A star value of "2" leaves the third star empty.
        assertEquals(R.drawable.emptystar, shadowOf(third.getDrawable()).getCreatedFromResId());
        map.tapInfoWindow(markers.get(0));
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(CustormersDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("21", shop.getStringExtra("id"));
        // The id comes from the item (21) and the data from its shop, 旅行社, not from the empty shop
        // before it.
        assertEquals("旅行社", ((NewShopInfo) shop.getSerializableExtra("data")).getName());

        // A shop with several items lists them in a bottom sheet.
        map.tapMarker(markers.get(1));
        // The bottom sheet holds one row for each item of the shop.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.bs_lv);
        assertEquals(2, rows.getAdapter().getCount());
        // Position 1 is the second item, 火锅, whose id is 32.
        rows.performItemClick(null, 1, 1);
        shop = shadowOf(a).getNextStartedActivity();
        assertEquals("32", shop.getStringExtra("id"));
        assertEquals("商场", ((NewShopInfo) shop.getSerializableExtra("data")).getName());
    }

    @Test
    public void anAnswerWithoutShopsIsAskedForOnce() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location("network"));
        reply("group/nearby_shops_v2", "{\"shops\":[]}");
        open(AiTaoMapActivity.class);
        request("group/nearby_shops_v2");
        // An empty shops array leads to exactly one request, with no retry.
        assertEquals(1, backend.requests("group/nearby_shops_v2").size());
    }
}
