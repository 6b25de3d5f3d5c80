/*
 * Checks the food gallery: twelve dish rows plus header and footer views, one dish name on screen,
 * a request for the first dish picture, and the back button closing the screen.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import testsupport.AppTestCase;

public class FoodActivityTest extends AppTestCase {

    // FM-08
    @Test
    public void theGalleryListsTwelveDishesAndLoadsTheirPictures() throws Exception {
        FoodActivity a = open(FoodActivity.class);
        ListView list = a.findViewById(R.id.food_listview);
        assertEquals(1, list.getFooterViewsCount());
        // getCount on a ListView with header and footer views includes them, so the total is 12
        // dishes plus the header views plus the single footer.
        assertEquals(12 + list.getHeaderViewsCount() + 1, list.getAdapter().getCount());
        assertTrue(shows(list, "瓦伦西亚海鲜饭"));
        // The picture is fetched from the test backend under static/web_resources, so waiting for
        // that request proves the image load began.
        until(() -> !backend.requests("static/web_resources/images/food/1.png").isEmpty());
        a.findViewById(R.id.bar_back).performClick();
        assertTrue(a.isFinishing());
    }
}
