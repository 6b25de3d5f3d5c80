/*
 * Tests for the map of nearby travel and food places. A shadowed LocationManager with only the
 * network provider enabled supplies the position for group/nearby_shops_v2. The activity's mMap
 * test double exposes markers, taps and info windows. Each place becomes one marker whose icon
 * depends on item_cotegory and on whether it is selected. The city and type popups hide markers
 * rather than remove them. When no provider is enabled, no request is sent and a dialog offers the
 * location settings.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.telvidor.bean.TravelInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import testsupport.AppTestCase;

/** AB-06: the map of nearby travel and food places. */
public class AiTaoMapActivity1Test extends AppTestCase {

    /**
     * Two places that differ in category ("1" and "2"), city, score (4.5 and 2.0) and distance
     * (850 and 2500). Because of this the icons, the info-window texts and both filters can tell
     * them apart.
     */
    private static final String PLACES = "{\"result\":true,\"data\":["
            + "{\"id\":1,\"name\":\"普拉多博物馆\",\"item_cotegory\":\"1\",\"city\":\"马德里\",\"score\":4.5,\"distance\":850,"
            + "\"lat\":40.41,\"lon\":-3.69},"
            + "{\"id\":2,\"name\":\"川菜馆\",\"item_cotegory\":\"2\",\"city\":\"巴塞罗那\",\"score\":2.0,\"distance\":2500,"
            + "\"lat\":41.39,\"lon\":2.17}]}";

    /** The texts of an info window (drawn by the map, not attached to the screen). */
    private static String texts(View v) {
        // A TextView adds its text and a "|" separator. Any other view that is not a ViewGroup
        // adds nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The recursion walks children in order, so the texts of nested layouts follow their
        // position in the tree.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    private LocationManager locations(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every provider is switched off first. Afterwards only the network provider can be on,
        // and with on == false none is.
        for (String p : lm.getAllProviders()) {
            shadowOf(lm).setProviderEnabled(p, false);
        }
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        return lm;
    }

    // AB-06
    @Test
    public void loadsPlacesNearbyAndOpensOneFromItsInfoWindow() throws Exception {
        // The values of this location become the latitude in the request body.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.42);
        here.setLongitude(-3.70);
        shadowOf(locations(true)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        reply("group/nearby_shops_v2", PLACES);

        AiTaoMapActivity1 a = open(AiTaoMapActivity1.class);
        JSONObject body = new JSONObject(request("group/nearby_shops_v2").body);
        assertEquals(40.42, body.getDouble("latitude"), 1e-9);
        // The first request always carries distance 1000000 and category 全部 in this test.
        assertEquals(1000000, body.getInt("distance"));
        assertEquals("全部", body.getString("category"));
        GoogleMap map = a.mMap;
        List<Marker> markers = map.getMarkers();
        assertEquals(2, markers.size());
        // Unselected icons follow the category: travel1 for "1" and food1 for "2".
        assertEquals(R.drawable.travel1, markers.get(0).getIcon().getResourceId());
        assertEquals(R.drawable.food1, markers.get(1).getIcon().getResourceId());

        // A tap selects the place (its green icon) and its info window tells name, score and distance.
        map.tapMarker(markers.get(0));
        // The selected marker switches to the "2" variant of its icon.
        assertEquals(R.drawable.travel2, markers.get(0).getIcon().getResourceId());
        View window = map.infoWindowOf(markers.get(0));
        // A distance of 850 below 1000 is shown as "850.0m", and the score as "4.5分".
        assertTrue(texts(window), texts(window).contains("普拉多博物馆") && texts(window).contains("4.5分") && texts(window).contains("850.0m"));
        // A lower score leaves no full star of the one before.
        map.tapMarker(markers.get(1));
        // Selecting another marker restores the first marker's unselected icon.
        assertEquals(R.drawable.travel1, markers.get(0).getIcon().getResourceId());
        assertEquals(R.drawable.food2, markers.get(1).getIcon().getResourceId());
        window = map.infoWindowOf(markers.get(1));
        // 2500 is shown in kilometres: 2500 / 1000 = 2.5, so "2.5km".
        assertTrue(texts(window).contains("2.5km"));
        // The star is compared through the resource id it was created from, because the drawable
        // objects differ.
        assertEquals(R.drawable.emptystar, shadowOf(((ImageView) window.findViewById(R.id.iv_3)).getDrawable()).getCreatedFromResId());

        map.tapInfoWindow(markers.get(1));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RestaurantlDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The food place opens the restaurant detail with collect_type "2" and with the place
        // itself as a serializable extra.
        assertEquals("2", detail.getStringExtra("collect_type"));
        assertEquals("川菜馆", ((TravelInfo.DataBean) detail.getSerializableExtra("detail")).getName());
    }

    @Test
    public void theCityAndTypeFiltersHideTheOtherMarkers() throws Exception {
        // An empty Location is enough here because the answer is canned.
        shadowOf(locations(true)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location("network"));
        reply("group/nearby_shops_v2", PLACES);
        AiTaoMapActivity1 a = open(AiTaoMapActivity1.class);
        request("group/nearby_shops_v2");
        List<Marker> markers = a.mMap.getMarkers();

        a.findViewById(R.id.ll_city).performClick();
        ListView cities = (ListView) a.cityPopupView.findViewById(R.id.lv_city);
        // Only the second place has that city, so only its marker stays visible. The same marker
        // list stays valid because markers are hidden, not removed.
        cities.performItemClick(null, 2, 2); // 巴塞罗那
        assertFalse(markers.get(0).isVisible());
        assertTrue(markers.get(1).isVisible());

        ListView types = (ListView) a.typePopupView.findViewById(R.id.lv_type);
        // Both filters apply together. The travel place fails the city filter and the food place
        // fails the type filter, so both are hidden.
        types.performItemClick(null, 1, 1); // 旅游出行
        assertFalse(markers.get(0).isVisible());
        assertFalse(markers.get(1).isVisible());
    }

    @Test
    public void withoutALocationProviderItAsksToTurnLocationOn() throws Exception {
        locations(false);
        AiTaoMapActivity1 a = open(AiTaoMapActivity1.class);
        // Idling runs the posted toast and dialog. The toast uses a custom view, so its text is
        // read from tv_toast_content.
        ShadowLooper.idleMainLooper();
        TextView first = shadowOf(app).getShownToasts().get(0).getView().findViewById(R.id.tv_toast_content);
        assertEquals("没有可用的位置提供器", first.getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开位置信息", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's action is posted too, so the looper is idled again before the settings
        // intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // Without a location, not a single request reaches the backend.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void anAnswerWithoutPlacesIsAskedForOnce() throws Exception {
        shadowOf(locations(true)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location("network"));
        reply("group/nearby_shops_v2", "{\"result\":true,\"data\":[]}");
        open(AiTaoMapActivity1.class);
        request("group/nearby_shops_v2");
        // An empty data list is not asked for again: exactly one request is recorded.
        assertEquals(1, backend.requests("group/nearby_shops_v2").size());
    }
}
