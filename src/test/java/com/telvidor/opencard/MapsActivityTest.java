/*
 * Drives the maps screens from a grid tap to a subway line choice, checking the class and extras
 * of each started intent. The subway detail screen is then opened with the exact intent the grid
 * produced, so its "mspsnum" extra of 0 carries into the line selection. Map 0 is marked as
 * downloaded beforehand and the subway versions are stubbed, and the line list is then shown and
 * tapped.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class MapsActivityTest extends AppTestCase {

    // FM-24
    @Test
    public void aDownloadedSubwayMapOpensTheChosenLine() throws Exception {
        MapsActivity maps = open(MapsActivity.class);
        GridView grid = maps.findViewById(R.id.maps_gridview);
        // Grid position 1 must open the plain detail screen; only position 0, tapped next, leads
        // to the subway screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(MapsDetailActivity.class.getName(), awaitStarted(maps).getComponent().getClassName());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent subway = awaitStarted(maps);
        assertEquals(MapsDetailSubwayActivity.class.getName(), subway.getComponent().getClassName());
        assertEquals(0, subway.getIntExtra("mspsnum", -1));

        // Stores "3" under isdownloadpic0, the same value as madroid_version in the stubbed reply
        // below, so the test treats map 0 as downloaded and current.
        SharedPreferencesUtils.saveStringData(app, "isdownloadpic0", "3");
        reply("subway", "{\"result\":true,\"data\":{\"madroid_version\":\"3\",\"barcelona_version\":\"2\","
                + "\"madroid_maps\":\"static/maps/madroid.zip\",\"barcelona_maps\":\"static/maps/barcelona.zip\"}}");
        MapsDetailSubwayActivity detail = open(MapsDetailSubwayActivity.class, subway);
        ((RadioButton) detail.findViewById(R.id.rb_line)).setChecked(true);
        ListView lines = detail.findViewById(R.id.lv_select);
        assertTrue(lines.isShown());
        lines.performItemClick(lines.getChildAt(2), 2, 2);
        Intent line = awaitStarted(detail);
        assertEquals(SelcectLineActivity.class.getName(), line.getComponent().getClassName());
        // Row 2 of the line list is expected to produce index 3, one more than the tapped row.
        assertEquals(3, line.getIntExtra("index", 0));
        assertEquals(0, line.getIntExtra("position", -1));
    }
}
