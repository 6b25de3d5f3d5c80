/*
 * Opens the bill detail for the month that startTime "202612" names and checks the call-record
 * queries and the list built from the reply. CDR is an XML reply with two CDRInfo records on
 * different days, and it answers every query_cdr request. month builds the intent with the phone,
 * month, title and an optional invoice id. The PDF button opens PDFBillActivity with the invoice
 * id; without an id, a toast says that no PDF exists yet.
 */
package com.telvidor.youyitongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvidor.opencard.R;

import org.junit.Test;

import backend.BackendStandIn;
import testsupport.AppTestCase;

public class BillDetailActivityTest extends AppTestCase {

    /**
     * TotalRowNum 2 matches the two CDRInfo entries. The second entry has no MeasureUnit, an empty
     * AreaInfo and a zero charge, and the test still expects two rows in the list.
     */
    static final String CDR = "<QueryCDRRspMsg><RspHeader><ReturnCode>0</ReturnCode></RspHeader><PagingInfo><TotalRowNum>2</TotalRowNum>"
            + "<BeginRowNum>0</BeginRowNum><FetchRowNum>20</FetchRowNum></PagingInfo>"
            + "<CDRInfo><Category>1</Category><OtherServiceNum>612000111</OtherServiceNum><TimePeriod><StartTime>20261103093012</StartTime>"
            + "<EndTime>20261103093512</EndTime></TimePeriod><VolumeInfo><ActualVolume>300</ActualVolume><MeasureUnit>1003</MeasureUnit>"
            + "</VolumeInfo><TotalChargeAmt><Amount>150000</Amount></TotalChargeAmt><AreaInfo><CalledgHomeAreaCode>34</CalledgHomeAreaCode>"
            + "</AreaInfo></CDRInfo>"
            + "<CDRInfo><Category>1</Category><OtherServiceNum>612000222</OtherServiceNum><TimePeriod><StartTime>20261105120000</StartTime>"
            + "<EndTime>20261105120100</EndTime></TimePeriod><VolumeInfo><ActualVolume>60</ActualVolume></VolumeInfo>"
            + "<TotalChargeAmt><Amount>0</Amount></TotalChargeAmt><AreaInfo></AreaInfo></CDRInfo></QueryCDRRspMsg>";

    Intent month(String invoice) {
        return new Intent(app, BillDetailActivity.class).putExtra("phoneNum", "612345678").putExtra("startTime", "202612")
                .putExtra("dataTitle", "2026年12月账单").putExtra("invoice_id", invoice);
    }

    // AY-15
    @Test
    public void monthOfCallsIsQueriedAndGroupedByDay() throws Exception {
        reply("query_cdr", CDR);
        BillDetailActivity a = open(BillDetailActivity.class, month("INV9"));
        // At least two queries are expected, one with Category=1 and one with Category=5, and both
        // get the same reply.
        until(() -> backend.requests("query_cdr").size() >= 2);
        settle();
        boolean calls = false;
        boolean data = false;
        for (BackendStandIn.Recorded r : backend.requests("query_cdr")) {
            // The month 202612 becomes the range 20261201000000 to 20270101000000, so the end
            // rolls over into the next year.
            assertTrue(r.body, r.body.contains("TimePeriod_StartTime=20261201000000")
                    && r.body.contains("TimePeriod_EndTime=20270101000000") && r.body.contains("AccessInfo_ObjectId=612345678"));
            calls |= r.body.contains("Category=1");
            data |= r.body.contains("Category=5");
        }
        assertTrue(calls && data);
        RecyclerView all = a.findViewById(R.id.ll_call);
        assertEquals(2, all.getAdapter().getItemCount());
        assertTrue(shows(a.getWindow().getDecorView(), "2026年12月账单"));

        a.findViewById(R.id.iv_pdf).performClick();
        Intent pdf = awaitStarted(a);
        assertEquals(PDFBillActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("INV9", pdf.getStringExtra("invoice_id"));
    }

    @Test
    public void noInvoiceMeansNoPdf() throws Exception {
        BillDetailActivity a = open(BillDetailActivity.class, month(null));
        // With a null invoice_id, a click on tv_pdf shows the toast instead of starting the PDF
        // page; the first test uses iv_pdf.
        a.findViewById(R.id.tv_pdf).performClick();
        assertEquals("还未生成PDF文件", toastText());
    }
}
