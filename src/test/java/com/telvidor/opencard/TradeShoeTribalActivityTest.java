package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import testsupport.AppTestCase;

/** SZ-18: the full-screen image viewers; the tribe one saves the shown image. */
public class TradeShoeTribalActivityTest extends AppTestCase {

    private ArrayList<String> images() throws Exception {
        ArrayList<String> lists = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File f = tmp.newFile(name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            lists.add("file://" + f.getPath());
        }
        return lists;
    }

    // SZ-18
    @Test
    public void tribeViewerSavesTheShownImageAndATapCloses() throws Exception {
        ArrayList<String> images = images();
        TradeShoeTribalActivity a = open(TradeShoeTribalActivity.class, new Intent(app, TradeShoeTribalActivity.class)
                .putStringArrayListExtra("lists", images).putExtra("curPos", 1));
        // curPos 1 is the second image, so the counter reads 1 + 1 = 2 of 2.
        assertEquals("2/2", ((TextView) a.findViewById(R.id.tradeshoe_pagetext)).getText().toString());
        ViewPager pager = a.findViewById(R.id.tradeshoe_viewpager);
        assertTrue(clickText(pager, "保存"));
        until(() -> "保存成功".equals(toastText()));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                a.getString(R.string.app_name));
        // One save leaves exactly one file in the app-named Pictures folder.
        assertEquals(1, dir.list().length);
        // A tap on the pager's page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(a.isFinishing());

        TradeShoeActivity goods = open(TradeShoeActivity.class, new Intent(app, TradeShoeActivity.class)
                .putStringArrayListExtra("lists", images));
        // Without curPos the goods viewer starts at index 0, which is shown as 1/2.
        assertEquals("1/2", ((TextView) goods.findViewById(R.id.tradeshoe_pagetext)).getText().toString());
        ((ViewPager) goods.findViewById(R.id.tradeshoe_viewpager)).setCurrentItem(1);
        assertEquals("2/2", ((TextView) goods.findViewById(R.id.tradeshoe_pagetext)).getText().toString());
        ((ViewPager) goods.findViewById(R.id.tradeshoe_viewpager)).getChildAt(0).performClick();
        assertTrue(goods.isFinishing());
    }
}
