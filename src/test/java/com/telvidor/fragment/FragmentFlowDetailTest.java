/*
 * Opens BillDetailActivity for one month, switches to its data usage tab and checks how query_cdr
 * replies become day rows. cdr builds an XML reply with one data record per start time.
 * flowRequests keeps only the requests whose body holds Category=5. restAtEnd reports the idle
 * scroll state to the list's listeners; the tests use it to trigger the next page load, or the
 * no-more toast once a page comes back empty.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvidor.opencard.R;
import com.telvidor.youyitongxin.BillDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import testsupport.AppTestCase;

/** FR-14: the data usage tab of the bill detail. */
public class FragmentFlowDetailTest extends AppTestCase {

    /**
     * TotalRowNum is the number of starts, BeginRowNum is 0 and FetchRowNum is 20. Each start time
     * serves as both start and end, with a volume of 1048576 in unit 1106 and an amount of 0.
     * cdr() with no arguments gives a reply with no records.
     */
    static String cdr(String... starts) {
        StringBuilder s = new StringBuilder("<QueryCDRRspMsg><RspHeader><ReturnCode>0</ReturnCode></RspHeader><PagingInfo><TotalRowNum>"
                + starts.length + "</TotalRowNum><BeginRowNum>0</BeginRowNum><FetchRowNum>20</FetchRowNum></PagingInfo>");
        for (String start : starts) {
            s.append("<CDRInfo><Category>5</Category><OtherServiceNum>612000111</OtherServiceNum><CallType>1</CallType><TimePeriod><StartTime>").append(start).append("</StartTime><EndTime>").append(start)
                    .append("</EndTime></TimePeriod><VolumeInfo><ActualVolume>1048576</ActualVolume><MeasureUnit>1106</MeasureUnit></VolumeInfo>"
                            + "<TotalChargeAmt><Amount>0</Amount></TotalChargeAmt><AreaInfo></AreaInfo></CDRInfo>");
        }
        return s.append("</QueryCDRRspMsg>").toString();
    }

    /** Lets the list come to rest at its end, as a user's fling does. */
    @SuppressWarnings("unchecked")
    static void restAtEnd(RecyclerView list) throws Exception {
        // mScrollListeners is a private field of RecyclerView, so it is read by reflection.
        Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        // Iterates over a copy, so a listener that adds or removes listeners during the call does
        // not disturb the loop.
        for (RecyclerView.OnScrollListener l : new ArrayList<>((List<RecyclerView.OnScrollListener>) f.get(list))) {
            l.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    private List<BackendStandIn.Recorded> flowRequests() {
        List<BackendStandIn.Recorded> out = new ArrayList<>();
        for (BackendStandIn.Recorded r : backend.requests("query_cdr")) {
            // Only the data usage queries carry Category=5 in their body; other query_cdr requests
            // are skipped.
            if (r.body.contains("Category=5")) {
                out.add(r);
            }
        }
        return out;
    }

    // FR-14: data usage is grouped by day, loads the next rows at the end once per rest, and stops when none come.
    @Test
    @Config(qualifiers = "w360dp-h1400dp") // tall enough that the bill header leaves room for every day
    public void dataUsagePagesAtTheEndUntilNoneAreLeft() throws Exception {
        // Two records on different days give two rows.
        reply("query_cdr", cdr("20261103093012", "20261104100000"));
        BillDetailActivity a = open(BillDetailActivity.class, new Intent(app, BillDetailActivity.class)
                .putExtra("phoneNum", "612345678").putExtra("startTime", "202611").putExtra("dataTitle", "2026年11月账单"));
        until(() -> flowRequests().size() == 1);
        settle();
        // The first page starts at row 0.
        assertTrue(flowRequests().get(0).body.contains("PagingInfo_BeginRowNum=0"));
        assertTrue(shows(a.findViewById(R.id.tv_a), "全部")); // the calls' sub-tabs are worded
        a.findViewById(R.id.ll_flow).performClick();
        settle();
        RecyclerView list = a.findViewById(R.id.ll_dataflow);
        // Two start times on two separate days give two rows.
        assertEquals(2, list.getAdapter().getItemCount());

        // The second page has one start on the same day as the last row and one on a new day.
        reply("query_cdr", cdr("20261104180000", "20261106080000"));
        restAtEnd(list);
        // The toast appears as the load starts, before the request is seen.
        assertEquals("正在加载", toastText());
        until(() -> flowRequests().size() == 2);
        settle();
        // The begin row advances by the fetch size of 20, not by the 2 records received.
        assertTrue(flowRequests().get(1).body.contains("PagingInfo_BeginRowNum=20"));
        // The 2 rows plus the 1 new day make 3; the other record joins the existing day.
        assertEquals(3, list.getAdapter().getItemCount()); // the 4th continues its day

        // An empty reply ends the paging.
        reply("query_cdr", cdr());
        restAtEnd(list);
        until(() -> flowRequests().size() == 3);
        settle();
        // Resting at the end after the empty page only shows a toast; the request count stays at
        // 3.
        restAtEnd(list);
        assertEquals("没有更多数据了", toastText());
        settle();
        assertEquals(3, flowRequests().size());
        // Rows are present, so the no-data view stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_nodata).getVisibility());
    }

    // A day's usage above 2 GB is listed in Gb.
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void usageAboveTwoGigabytesIsShownInGigabytes() throws Exception {
        reply("query_cdr", cdr("20261103093012"));
        BillDetailActivity a = open(BillDetailActivity.class, new Intent(app, BillDetailActivity.class)
                .putExtra("phoneNum", "612345678").putExtra("startTime", "202611").putExtra("dataTitle", "2026年11月账单"));
        until(() -> flowRequests().size() == 1);
        settle();
        a.findViewById(R.id.ll_flow).performClick();
        settle();
        RecyclerView list = a.findViewById(R.id.ll_dataflow);
        // 3221225472 bytes is 3 × 1024³, above the 2 GB mark, so the day reads 3.00 Gb.
        reply("query_cdr", cdr("20261104180000").replace("1048576", "3221225472"));
        restAtEnd(list);
        until(() -> flowRequests().size() == 2);
        settle();
        assertTrue(shows(list, "3.00 Gb"));
    }
}
