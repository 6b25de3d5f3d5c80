/*
 * Calls onResp directly with a hand-built response. pay creates an anonymous BaseResp that reports
 * the WeChat pay command as its type and carries the given errCode. A success shows a toast,
 * starts MainActivity with FLAG_ACTIVITY_SINGLE_TOP and finishes. A user cancel finishes without
 * starting anything.
 */
package com.telvidor.opencard.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvidor.opencard.MainActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;

import testsupport.AppTestCase;

/** SZ-26: WeChat Pay's result screen (the SDK stand-in never pays, so the test hands it WeChat's answer). */
public class WXPayEntryActivityTest extends AppTestCase {

    private static BaseResp pay(int errCode) {
        // Only getType is overridden; returning COMMAND_PAY_BY_WX marks the response as a payment
        // result.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }
        };
        resp.errCode = errCode;
        return resp;
    }

    // SZ-26
    @Test
    public void paidReturnsToMainAndACancelledPayOnlyCloses() throws Exception {
        WXPayEntryActivity paid = open(WXPayEntryActivity.class);
        assertFalse(paid.isFinishing());
        paid.onResp(pay(BaseResp.ErrCode.ERR_OK));
        assertEquals("支付成功", toastText());
        Intent main = shadowOf(paid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flag is tested with a bitwise AND, so other flags on the intent do not affect the
        // check.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        assertTrue(paid.isFinishing());

        WXPayEntryActivity cancelled = open(WXPayEntryActivity.class);
        cancelled.onResp(pay(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(cancelled.isFinishing());
        // A null next intent shows that the cancel path started no activity.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }
}
