/*
 * Seeds the read-history database with one article entry and one video entry, then opens the
 * history screen. Tapping each row must start the detail screen that matches the entry's type and
 * pass the entry's id. Confirming the clear dialog must then empty the stored history and the
 * list. A second test installs a MediaMetadataRetriever shadow that records which thread set a
 * data source, and checks that loading a video entry's cover does not run on the main looper. The
 * shared static flag is reset to null before the screen opens, so the wait ends only once a data
 * source has been set.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telvidor.bean.NewsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Map;

import testsupport.AppTestCase;

/** NR-07: reading history: open an entry again, clear the history. */
public class ReadHistoryActivityTest extends AppTestCase {

    // NR-07
    @Test
    public void historyOpensArticlesAndVideosAndIsCleared() throws Exception {
        // Clearing first keeps rows left by earlier tests out of the list, so the loop below walks
        // only the two entries inserted here.
        DataBaseManager.getInstance().clearReadHistory();
        Gson gson = new Gson();
        DataBaseManager.getInstance().insertReadHistory(gson.fromJson("{\"id\":21,\"title\":\"签证新规\",\"type\":\"单小图\","
                + "\"read_count\":\"5\",\"previewImages\":[\"http://i\"]}", NewsInfo.class));
        // The video entry's preview image is an mp4 link, and its type string decides which
        // activity the loop expects.
        DataBaseManager.getInstance().insertReadHistory(gson.fromJson("{\"id\":22,\"title\":\"视频新闻\",\"type\":\"视频\","
                + "\"read_count\":\"5\",\"previewImages\":[\"http://v/22.mp4\"]}", NewsInfo.class));

        ReadHistoryActivity a = open(ReadHistoryActivity.class);
        until(() -> shows(a.getWindow().getDecorView(), "签证新规") && shows(a.getWindow().getDecorView(), "视频新闻"));
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_result)).getRefreshableView();
        // Each row is checked against its own item rather than against a fixed order, so the test
        // holds whichever way the list sorts the two entries.
        for (int i = 0; i < rows.getCount(); i++) {
            rows.performItemClick(null, i, i);
            Intent next = awaitStarted(a);
            NewsInfo item = (NewsInfo) rows.getItemAtPosition(i);
            assertEquals(item.getId() + "", next.getStringExtra("id"));
            assertEquals("视频".equals(item.getType()) ? VideoNewsActivity.class.getName()
                    : NewNewsDetailsWebActivity.class.getName(), next.getComponent().getClassName());
        }

        a.findViewById(R.id.ivDel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "是否清空历史记录"));
        dialog.findViewById(R.id.tv_finish).performClick();
        // After the dialog is confirmed, the stored history reads back as null rather than as an
        // empty list.
        assertEquals(null, DataBaseManager.getInstance().getReadHistory());
        // The list can refresh after the database change, so the title's disappearance is awaited
        // rather than asserted at once.
        until(() -> !shows(a.getWindow().getDecorView(), "签证新规"));
    }

    /** Notes whether a video was opened on the main thread. */
    @Implements(MediaMetadataRetriever.class)
    public static class VideoOpened extends ShadowMediaMetadataRetriever {
        /**
         * Volatile because setDataSource may run on a worker thread while the test thread polls
         * this flag; null means no data source has been set yet.
         */
        static volatile Boolean onMainThread;

        @Implementation
        @Override
        protected void setDataSource(String uri, Map<String, String> headers) {
            // On a plain thread without a looper, myLooper() returns null, so the comparison is
            // false and that case also counts as off the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            super.setDataSource(uri, headers);
        }
    }

    // NR-07: a video entry's cover is read off the main thread, so the list does not freeze.
    @Test
    @Config(shadows = VideoOpened.class)
    public void videoCoverIsNotReadOnTheMainThread() throws Exception {
        // The reset keeps a value left by an earlier run from ending the wait below before this
        // screen has loaded anything.
        VideoOpened.onMainThread = null;
        DataBaseManager.getInstance().clearReadHistory();
        DataBaseManager.getInstance().insertReadHistory(new Gson().fromJson("{\"id\":22,\"title\":\"视频新闻\",\"type\":\"视频\","
                + "\"read_count\":\"5\",\"previewImages\":[\"http://v/22.mp4\"]}", NewsInfo.class));
        open(ReadHistoryActivity.class);
        until(() -> VideoOpened.onMainThread != null);
        // The wait above guarantees a non-null value, so unboxing it here cannot throw.
        assertFalse(VideoOpened.onMainThread);
    }
}
