/*
 * Checks that the user's reviews load page by page and that the screen leads to unreviewed orders.
 * The first request must ask for page 0 and yields 2 rows. A load-more then asks for page 1 and
 * appends a third row. The right bar button opens the orders screen on page 4. comment builds one
 * review entry for the stubbed replies.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;

import testsupport.AppTestCase;

public class MyCommentActivityTest extends AppTestCase {

    /**
     * id and content are pasted in without escaping, so they must not contain quotes or
     * backslashes.
     */
    private static String comment(String id, String content) {
        return "{\"id\":\"" + id + "\",\"username\":\"小李\",\"content\":\"" + content + "\",\"time\":\"2025-03-01\",\"star\":\"5\",\"images\":[],\"order\":{\"title\":\"橄榄油\",\"image\":\"o.png\"}}";
    }

    // FM-29
    @Test
    public void myReviewsLoadPageByPageAndLeadToUnreviewedOrders() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        reply("haitao/my_haitao_comment", "{\"data\":[" + comment("1", "很好") + "," + comment("2", "一般") + "]}");
        MyCommentActivity a = open(MyCommentActivity.class);
        RecyclerView list = a.findViewById(R.id.swipe_target);
        until(() -> list.getAdapter() != null);
        String first = URLDecoder.decode(backend.requests("haitao/my_haitao_comment").get(0).body, "UTF-8");
        // Accepts the page field either form-encoded or as a JSON string.
        assertTrue(first.contains("page=0") || first.contains("\"page\":\"0\""));
        assertEquals(2, list.getAdapter().getItemCount());

        reply("haitao/my_haitao_comment", "{\"data\":[" + comment("3", "不错") + "]}");
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Reaching 3 rows shows the second page was appended to the first two, not swapped in for
        // them.
        until(() -> list.getAdapter().getItemCount() == 3);
        String second = URLDecoder.decode(backend.requests("haitao/my_haitao_comment").get(1).body, "UTF-8");
        assertTrue(second.contains("page=1") || second.contains("\"page\":\"1\""));

        a.findViewById(R.id.bar_right).performClick();
        // Runs posted main-thread work so the click has started its activity before the intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent orders = awaitStarted(a);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // Page 4 is the orders tab that, in MyOrderActivityTest, holds the rows to be reviewed.
        assertEquals(4, orders.getIntExtra("page", 0));
    }
}
