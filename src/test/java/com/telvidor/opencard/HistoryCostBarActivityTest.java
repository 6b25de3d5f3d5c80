/*
 * Checks that the bill-history screen draws a single monthly chart from the charges and month
 * labels held in Constants' static fields.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.ChargesInfos;
import com.telvidor.tool.Constants;

import org.junit.Test;

import java.util.Arrays;

import testsupport.AppTestCase;

public class HistoryCostBarActivityTest extends AppTestCase {

    // FM-15
    @Test
    public void theMonthlyChartIsDrawnOnceFromTheBillDetail() throws Exception {
        // These static fields are filled before open, because the chart is already in place when
        // the test looks right after opening.
        Constants.chargeslist = JSON.parseObject("{\"response_charges\":["
                + "{\"start_date\":\"2025-01-01\",\"total_charge\":12.5},"
                + "{\"start_date\":\"2025-02-01\",\"total_charge\":20}]}", ChargesInfos.class);
        Constants.months = Arrays.asList("01", "02");
        HistoryCostBarActivity a = open(HistoryCostBarActivity.class);
        LinearLayout charts = a.findViewById(R.id.ll_history_cost);
        assertEquals(1, charts.getChildCount());
        assertEquals(com.telvidor.customview.MyChartView1.class, charts.getChildAt(0).getClass());
        // Drawing into an offscreen 400 by 400 bitmap runs the chart's drawing code with both
        // charges, so a failure there surfaces as an exception.
        charts.getChildAt(0).draw(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)));
    }
}
