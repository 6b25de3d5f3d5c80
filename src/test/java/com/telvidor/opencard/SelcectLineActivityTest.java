/*
 * Opens the line-map screen with a city position and a line index in its intent, then checks the
 * title and the file the map bitmap was decoded from. The folder number in that path comes from
 * the value stored under "isdownloadpic" plus the position, so each test saves that value before
 * it opens the screen. Legacy graphics mode keeps shadow bitmaps, and mapFile reads their recorded
 * source path.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;


import testsupport.AppTestCase;

/** SZ-04: a metro line's map, read from the unzipped map folder of its city. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SelcectLineActivityTest extends AppTestCase {

    /**
     * The position extra picks the city and the index extra picks the line; open is the base
     * class's launcher.
     */
    private SelcectLineActivity line(int position, int index) {
        return open(SelcectLineActivity.class,
                new Intent(app, SelcectLineActivity.class).putExtra("position", position).putExtra("index", index));
    }

    private static String title(SelcectLineActivity line) {
        return ((TextView) line.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The file the shown map was decoded from. */
    private static String mapFile(SelcectLineActivity line) {
        ImageView map = line.findViewById(R.id.iv_detial);
        // The cast assumes the image view holds a BitmapDrawable, and getCreatedFromPath gives the
        // path the shadow bitmap was decoded from.
        return shadowOf(((BitmapDrawable) map.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    // SZ-04
    @Test
    public void barcelonaLineShowsItsMapFromTheBarcelonaFolder() throws Exception {
        // Position 2 reads key isdownloadpic2, so the saved 3 becomes the 3 at the end of
        // barcelona_maps3.
        SharedPreferencesUtils.saveStringData(app, "isdownloadpic2", "3");
        SelcectLineActivity line = line(2, 5);

        assertEquals("5号线", title(line));
        assertEquals("mnt/sdcard/media/static/maps/barcelona_maps3/linea_mapa_5@2x.png", mapFile(line));
        // The back view of the line bar finishes the screen.
        line.findViewById(R.id.line_bar_back).performClick();
        assertTrue(line.isFinishing());
    }

    @Test
    public void madridSpecialLinesAreNamedAndUseTheirOwnMapFiles() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "isdownloadpic0", "7");
        // Indexes 13 and 15 are named lines rather than numbers, so their titles and files use R
        // and ml2, with the @2X suffix in capitals.
        SelcectLineActivity ramal = line(0, 13);
        assertEquals("Ramal", title(ramal));
        assertEquals("mnt/sdcard/media/static/maps/madroid_maps7/linea_mapa_R@2X.png", mapFile(ramal));
        SelcectLineActivity light = line(0, 15);
        assertEquals("Metro Ligero 2", title(light));
        assertEquals("mnt/sdcard/media/static/maps/madroid_maps7/linea_mapa_ml2@2X.png", mapFile(light));
        SharedPreferencesUtils.saveStringData(app, "isdownloadpic4", "2");
        assertEquals("mnt/sdcard/media/static/maps/madroid_maps2/linea_mapa_3@2x.png", mapFile(line(4, 3)));
    }
}
