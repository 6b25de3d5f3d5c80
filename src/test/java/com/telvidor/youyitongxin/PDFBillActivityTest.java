package com.telvidor.youyitongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telvidor.opencard.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class PDFBillActivityTest extends AppTestCase {

    Intent bill() {
        return new Intent(app, PDFBillActivity.class).putExtra("dataTitle", "2026年11月账单").putExtra("invoice_id", "INV9");
    }

    // AY-16
    @Test
    public void billPdfIsShownInTheViewer() throws Exception {
        reply("simcard/get_pdf_bill", "{\"result\":\"true\",\"invoice_pdf_url\":\"http://bills.example/INV9.pdf\"}");
        PDFBillActivity a = open(PDFBillActivity.class, bill());
        String body = request("simcard/get_pdf_bill").body;
        // The request must carry the invoice id and a six-digit month matching the year and month
        // in the title.
        assertTrue(body, body.contains("\"invoice_month\":\"202611\"") && body.contains("\"invoice_id\":\"INV9\""));
        WebView web = a.findViewById(R.id.wv_news_details);
        // The PDF address is URL-encoded into the url parameter of an embedded document-viewer
        // page.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http%3A%2F%2Fbills.example%2FINV9.pdf", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void missingPdfAndNetworkErrorAreTold() throws Exception {
        reply("simcard/get_pdf_bill", "{\"result\":\"true\"}");
        PDFBillActivity a = open(PDFBillActivity.class, bill());
        request("simcard/get_pdf_bill");
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "还未生成PDF文件"));
        assertTrue(clickText(dialog, "OK"));
        assertTrue(a.isFinishing());

        // Deleting the reply file leaves the backend with no answer for this path.
        assertTrue(backend.fileFor("simcard/get_pdf_bill").delete());
        open(PDFBillActivity.class, bill());
        // Requests accumulate over the test, so a count of two means the second screen's request
        // has gone out.
        until(() -> backend.requests("simcard/get_pdf_bill").size() == 2);
        settle();
        assertEquals("网络错误", toastText());
    }
}
