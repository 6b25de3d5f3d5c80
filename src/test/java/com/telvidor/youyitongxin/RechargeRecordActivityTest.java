/*
 * Tests of the recharge record screen with a logged-in user and a stored phone number. The screen
 * asks huawei_simcard_charges for records and fills a pull-to-refresh list from the XML reply. One
 * test checks the request and the rows. The other checks that a reply that is not XML still ends
 * the refresh.
 */
package com.telvidor.youyitongxin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class RechargeRecordActivityTest extends AppTestCase {

    // AY-19
    @Test
    public void lastMonthsRechargesAreListed() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        // The request's ObjectId is checked against this stored number.
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612345678");
        // There are two records. OriginalAmt 20000000 shows as +20.00 and 12500000 as +12.50, so
        // amounts appear divided by a million with two decimals. IsRollBack N gives the success
        // label and Y the failure label.
        reply("huawei_simcard_charges", "<Body><RechargeLog><SerialNum>1</SerialNum><RechargeTime>20261201103000</RechargeTime>"
                + "<OriginalAmt>20000000</OriginalAmt><Currency>EUR</Currency><IsRollBack>N</IsRollBack></RechargeLog>"
                + "<RechargeLog><SerialNum>2</SerialNum><RechargeTime>20261205103000</RechargeTime><OriginalAmt>12500000</OriginalAmt>"
                + "<IsRollBack>Y</IsRollBack></RechargeLog><PagingInfo><TotalRowNum>2</TotalRowNum><BeginRowNum>0</BeginRowNum>"
                + "<FetchRowNum>200</FetchRowNum></PagingInfo></Body>");
        RechargeRecordActivity a = open(RechargeRecordActivity.class);
        String body = request("huawei_simcard_charges").body;
        assertTrue(body, body.contains("ObjectId=612345678") && body.contains("PagingInfo_FetchRowNum=200"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_recharge_record)).getRefreshableView();
        // Rows get their texts only after the reply is handled on the main looper, so the test
        // waits for the first amount before checking the rest.
        until(() -> shows(list, "+20.00"));
        assertTrue(shows(list, "充值成功"));
        assertTrue(shows(list, "+12.50"));
        assertTrue(shows(list, "充值失败"));
    }

    // AY-19: a reply that is no record list still ends the refresh.
    @Test
    public void aReplyThatIsNoListEndsTheRefresh() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612345678");
        reply("huawei_simcard_charges", "Service Unavailable");
        RechargeRecordActivity a = open(RechargeRecordActivity.class);
        request("huawei_simcard_charges");
        // request() has already settled the looper, so the refresh state read here is final.
        assertFalse(((PullToRefreshListView) a.findViewById(R.id.pl_recharge_record)).isPullRefreshing());
    }
}
