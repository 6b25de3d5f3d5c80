/*
 * Drives the tax-refund calculator: picking a country on a second screen, returning it, entering
 * an amount and showing the server's refund. The country id and the amount become path segments of
 * the refund request. Robolectric does not pass results between screens opened separately, so the
 * test hands the country screen's result back to the calculator itself. A second test covers the
 * empty-amount refusal, a refusal message from the server, and the fallback toast when no reply
 * comes back.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** CE-01: the EU tax-refund calculator and its country list. */
public class CalcutorActivityTest extends AppTestCase {

    // CE-01
    @Test
    public void pickedCountryAndAmountGiveTheRefund() throws Exception {
        // The picked country's id, 276, and the amount 300 both appear in the request path, so
        // this reply matches only that pair.
        reply("haitao/tax_rebuild/jurisdiction/276/amount/300", "{\"result\":true,\"totalRefundAmount\":\"33.61\"}");
        CalcutorActivity calc = open(CalcutorActivity.class);
        calc.findViewById(R.id.calcutor_selected).performClick();
        Intent pick = awaitStarted(calc);
        assertEquals(CounutySelectActivity.class.getName(), pick.getComponent().getClassName());

        CounutySelectActivity select = open(CounutySelectActivity.class, pick);
        ListView list = select.findViewById(R.id.country_lv);
        // The country list holds 18 entries, and index 4 is the one picked next.
        assertEquals(18, list.getAdapter().getCount());
        list.performItemClick(null, 4, 4);
        ShadowActivity shadowSelect = shadowOf(select);
        // The country screen answers with result code 2, not RESULT_OK.
        assertEquals(2, shadowSelect.getResultCode());
        // The result is passed on by hand, because the two screens were opened independently.
        shadowOf(calc).receiveResult(pick, shadowSelect.getResultCode(), shadowSelect.getResultIntent());
        // The calculator shows the picked country's label, including its minimum-spend note.
        assertEquals("德国（25€以上）", ((TextView) calc.findViewById(R.id.country_tvd)).getText().toString());

        ((EditText) calc.findViewById(R.id.ed_acound)).setText("300");
        calc.findViewById(R.id.do_rebuild).performClick();
        request("haitao/tax_rebuild/jurisdiction/276/amount/300");
        // The refund is shown exactly as served, "33.61", with no reformatting.
        assertEquals("33.61", ((TextView) calc.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void emptyAmountRefusalAndNetworkErrorToast() throws Exception {
        CalcutorActivity calc = open(CalcutorActivity.class);
        calc.findViewById(R.id.do_rebuild).performClick();
        // An empty amount is refused before any call is made, so the backend stays empty.
        assertEquals("请输入消费金额", toastText());
        assertTrue(backend.requests().isEmpty());

        // With no country picked, the request uses jurisdiction 724, so the calculator starts with
        // a country already chosen.
        reply("haitao/tax_rebuild/jurisdiction/724/amount/50", "{\"result\":false,\"msg\":\"金额不足\"}");
        ((EditText) calc.findViewById(R.id.ed_acound)).setText("50");
        calc.findViewById(R.id.do_rebuild).performClick();
        request("haitao/tax_rebuild/jurisdiction/724/amount/50");
        // When the server answers false, its msg is what the toast shows.
        assertEquals("金额不足", toastText());

        ((EditText) calc.findViewById(R.id.ed_acound)).setText("60");
        calc.findViewById(R.id.do_rebuild).performClick();
        request("haitao/tax_rebuild/jurisdiction/724/amount/60");
        // Amount 60 has no registered reply, so the call fails; the toast appears later, which is
        // why the test waits for it instead of asserting at once.
        until(() -> "请检查网络".equals(toastText()));
    }
}
