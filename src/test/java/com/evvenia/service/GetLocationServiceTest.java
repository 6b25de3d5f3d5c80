/*
 * Tests the location service. Each test fakes an enabled network provider with a last known fix,
 * stores a different city first, and starts the service. It then checks which reverse-geocoding
 * request was made, which city was stored, and that the city-name broadcast was sent. The first
 * test answers only the first geocoder. The second answers only the second geocoder and expects
 * its city to be saved for the same coordinates.
 */
package com.evvenia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

public class GetLocationServiceTest extends AppTestCase {

    /**
     * Storing "Sevilla" first lets the assertions show that the service overwrote the city;
     * startCommand(0, 1) delivers a start with flags 0 and start id 1.
     */
    GetLocationService startAt(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        DataBaseManager.getInstance().updateCityName("Sevilla");
        return Robolectric.buildService(GetLocationService.class).create().startCommand(0, 1).get();
    }

    /**
     * Looks through every broadcast the application sent for the city-update action.
     */
    static boolean cityBroadcast() {
        for (Intent i : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("UPDATE_CITY_NAME".equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    // AY-24
    @Test
    public void fixIsSavedAndTheCityUpdated() throws Exception {
        // The route result comes first, so expecting "Madrid" shows the service must pick the
        // locality result rather than the first one.
        reply("maps/api/geocode/json", "{\"results\":[{\"types\":[\"route\"],\"address_components\":[{\"long_name\":\"Gran Via\"}]},"
                + "{\"types\":[\"locality\",\"political\"],\"address_components\":[{\"long_name\":\"Madrid\"}]}]}");
        GetLocationService service = startAt(40.4168, -3.7038);
        assertTrue(request("maps/api/geocode/json").rawPath.contains("latlng=40.4168,-3.7038"));
        assertEquals("Madrid", DataBaseManager.getInstance().getCityName());
        assertTrue(cityBroadcast());
        assertEquals("40.4168", SharedPreferencesUtils.getNoClearStringData(app, "latitude", ""));
        // The fix is kept in two places: the latitude in preferences that are not cleared, and the
        // longitude in a static field of the application class.
        assertEquals("-3.7038", EvveNiaApplication.LONGLITUDE);
        // The service is expected to stop itself once the city is saved.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failedLookupFallsBackToTheSecondService() throws Exception {
        reply("geocoder/v2", "{\"status\":\"0\",\"result\":{\"addressComponent\":{\"city\":\"Barcelona\"}}}");
        startAt(41.3874, 2.1686);
        // This geocoder's query must end with the coordinates in latitude,longitude order.
        assertTrue(request("geocoder/v2").rawPath.endsWith("location=41.3874,2.1686"));
        assertEquals("Barcelona", DataBaseManager.getInstance().getCityName());
        assertTrue(cityBroadcast());
    }
}
