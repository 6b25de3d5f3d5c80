package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telvidor.bean.NewsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** NR-07: reading history: open an entry again, clear the history. */
public class ReadHistoryActivityTest extends AppTestCase {

    // NR-07
    @Test
    public void historyOpensArticlesAndVideosAndIsCleared() throws Exception {
        DataBaseManager.getInstance().clearReadHistory();
        Gson gson = new Gson();
        DataBaseManager.getInstance().insertReadHistory(gson.fromJson("{\"id\":21,\"title\":\"签证新规\",\"type\":\"单小图\","
                + "\"read_count\":\"5\",\"previewImages\":[\"http://i\"]}", NewsInfo.class));
        DataBaseManager.getInstance().insertReadHistory(gson.fromJson("{\"id\":22,\"title\":\"视频新闻\",\"type\":\"视频\","
                + "\"read_count\":\"5\",\"previewImages\":[\"http://v/22.mp4\"]}", NewsInfo.class));

        ReadHistoryActivity a = open(ReadHistoryActivity.class);
        until(() -> shows(a.getWindow().getDecorView(), "签证新规") && shows(a.getWindow().getDecorView(), "视频新闻"));
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.lv_result)).getRefreshableView();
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
        assertEquals(null, DataBaseManager.getInstance().getReadHistory());
        until(() -> !shows(a.getWindow().getDecorView(), "签证新规"));
    }
}
