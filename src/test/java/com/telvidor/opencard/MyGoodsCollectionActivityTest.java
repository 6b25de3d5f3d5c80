/*
 * Checks that a saved item can be removed in edit mode and that a new visit does not start in edit
 * mode. openLoaded opens the screen and waits for both stubbed goods to be laid out. The right bar
 * button toggles edit mode, a row is picked, and delete sends the item and user ids and shrinks
 * the list. A second screen must show "编辑" and enter edit mode on its first tap.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;

import testsupport.AppTestCase;

public class MyGoodsCollectionActivityTest extends AppTestCase {

    /**
     * Waits for the adapter and exactly two laid-out rows, matching the two goods in the stubbed
     * reply.
     */
    private MyGoodsCollectionActivity openLoaded() throws Exception {
        MyGoodsCollectionActivity a = open(MyGoodsCollectionActivity.class);
        RecyclerView list = a.findViewById(R.id.swipe_target);
        until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return a;
    }

    private static String text(MyGoodsCollectionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // FM-30
    @Test
    public void aSavedItemIsRemovedInEditModeAndTheNextVisitStartsOutOfIt() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        reply("haitao/my_save_goods", "{\"result\":true,\"data\":[{\"id\":\"11\",\"title\":\"火腿\",\"price\":\"20\"},"
                + "{\"id\":\"12\",\"title\":\"橄榄油\",\"price\":\"9\"}]}");
        reply("haitao/remove_favorite", "{\"result\":\"true\"}");
        MyGoodsCollectionActivity a = openLoaded();
        a.findViewById(R.id.bar_right).performClick();
        // The bar button's label turns to "完成" once edit mode is on.
        assertEquals("完成", text(a, R.id.bar_right));
        // Lets the list rebind in edit mode before a row is tapped.
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // Child 1 is the second item, id "12", which the remove request must carry along with uid
        // "42".
        list.getChildAt(1).performClick();
        a.findViewById(R.id.tvDel).performClick();
        String body = URLDecoder.decode(request("haitao/remove_favorite").body, "UTF-8");
        assertTrue(body.contains("12") && body.contains("42"));
        // The count drops from 2 to 1 once item 12 is removed.
        assertEquals(1, list.getAdapter().getItemCount());

        // left in edit mode: the next visit starts with "编辑" and the first tap enters edit mode
        MyGoodsCollectionActivity again = openLoaded();
        assertEquals("编辑", text(again, R.id.bar_right));
        again.findViewById(R.id.bar_right).performClick();
        // The centre title changing shows the first tap on the new screen entered edit mode.
        assertEquals("我的收藏编辑", text(again, R.id.bar_center));
    }
}
