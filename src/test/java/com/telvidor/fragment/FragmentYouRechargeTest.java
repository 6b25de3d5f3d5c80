/*
 * Checks the top-up tab of MainActivity. openRechargeTab seeds one default news tab, connects the
 * advertisement service, opens MainActivity from start and taps tab 3. On open the tab uploads the
 * SIM's operator name and code, records this in the "uploaded" preference and loads the operator
 * list. Spain's operators fill the main grid and open OperatorRechargeActivity; the other
 * countries fill a second grid and open FranceOperatorActivity. The second test leaves the
 * operator list unanswered to get the volley error toast, and uses a SIM named "You Mobile", which
 * must not be uploaded.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.telvidor.bean.NewsTypeInfo;
import com.telvidor.bean.OperatorBean;
import com.telvidor.bean.OtherCountryBean;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.FranceOperatorActivity;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.OperatorRechargeActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import java.util.Collections;

import testsupport.AppTestCase;

/** FR-04: the top-up tab of the main screen. */
public class FragmentYouRechargeTest extends AppTestCase {

    /**
     * Spain carries two operators and feeds the main grid. France and Portugal carry one each and
     * land in the other-country grid, which is why both grids are expected to count 2.
     */
    static final String OPERATORS = "{\"result\":true,\"data\":{"
            + "\"spain\":{\"id\":1,\"chinese_name\":\"西班牙\",\"national_flag\":\"es.png\",\"prefix\":\"34\",\"details\":["
            + "{\"id\":11,\"name\":\"Movistar\",\"logo\":\"m.png\",\"platform\":\"1\"},{\"id\":12,\"name\":\"Orange\",\"logo\":\"o.png\",\"platform\":\"1\"}]},"
            + "\"france\":{\"id\":2,\"chinese_name\":\"法国\",\"national_flag\":\"fr.png\",\"prefix\":\"33\",\"details\":["
            + "{\"id\":21,\"name\":\"SFR\",\"logo\":\"s.png\",\"platform\":\"1\"}]},"
            + "\"portugal\":{\"id\":5,\"chinese_name\":\"葡萄牙\",\"national_flag\":\"pt.png\",\"prefix\":\"351\",\"details\":["
            + "{\"id\":51,\"name\":\"MEO\",\"logo\":\"p.png\",\"platform\":\"1\"}]}}}";

    private MainActivity openRechargeTab() {
        NewsTypeInfo t = new NewsTypeInfo();
        t.setType_name("头条");
        t.setIs_default(true);
        DataBaseManager.getInstance().updateNewsTab(Collections.singletonList(t));
        connectAdvertisementService();
        MainActivity a = open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("from", "start"));
        ((FragmentTabHost) a.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        return a;
    }

    // FR-04
    @Test
    public void rechargeTabUploadsTheSimOnceAndOpensOperators() throws Exception {
        reply("operator_selection", OPERATORS);
        reply("operator_code", "{\"result\":\"true\"}");
        // Resetting the flag makes the SIM upload due on this run.
        SharedPreferencesUtils.saveBooleanData(app, "uploaded", false);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperatorName("Orange");
        shadowOf(tm).setSimOperator("21403");
        MainActivity a = openRechargeTab();

        // The upload body is JSON carrying the SIM values set on the shadow TelephonyManager.
        JSONObject sim = JSONObject.parseObject(request("operator_code").body);
        assertEquals("Orange", sim.getString("operatorName"));
        assertEquals("21403", sim.getString("simOperator"));
        assertTrue(SharedPreferencesUtils.getBooleanData(app, "uploaded", false));
        request("operator_selection");

        GridView spain = (GridView) a.findViewById(R.id.operator_select_grid);
        until(() -> spain.getAdapter() != null && spain.getAdapter().getCount() == 2);
        // Position 1 of the Spanish grid is Orange, the second entry of spain.details.
        spain.performItemClick(null, 1, 0);
        Intent op = awaitStarted(a);
        assertEquals(OperatorRechargeActivity.class.getName(), op.getComponent().getClassName());
        // Spanish operators go out with operator_type 0 and the country prefix 34, alongside the
        // chosen operator bean.
        assertEquals(0, op.getIntExtra("operator_type", -1));
        assertEquals("Orange", ((OperatorBean.DataBean.SpainBean.DetailsBean) op.getSerializableExtra("operator_data")).getName());
        assertEquals("34", op.getStringExtra("operator_prefix"));

        GridView others = (GridView) a.findViewById(R.id.other_country_grid);
        assertEquals(2, others.getAdapter().getCount());
        assertTrue(shows(others, "法国") && shows(others, "葡萄牙"));
        // The first cell opens FranceOperatorActivity but carries Portugal's data (prefix 351, one
        // operator). So the cell order does not follow the order of keys in the reply.
        others.performItemClick(null, 0, 0);
        Intent fr = awaitStarted(a);
        assertEquals(FranceOperatorActivity.class.getName(), fr.getComponent().getClassName());
        assertEquals("351", ((OtherCountryBean) fr.getSerializableExtra("other_country_data")).getPrefix());
        assertEquals(1, ((java.util.List<?>) fr.getSerializableExtra("other_country_detail")).size());
    }

    // FR-04: a failed operator list says so; "You Mobile" SIMs are not uploaded.
    @Test
    public void failedOperatorListToastsAndOwnSimIsNotUploaded() throws Exception {
        // With uploaded false the upload would be due, so its absence comes from the SIM name
        // alone.
        SharedPreferencesUtils.saveBooleanData(app, "uploaded", false);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("You Mobile");
        openRechargeTab();
        // This test registers no reply for operator_selection, so the list request fails and the
        // tab shows a toast starting with "volleyError:".
        request("operator_selection");
        until(() -> toastText() != null && toastText().startsWith("volleyError:"));
        assertTrue(backend.requests("operator_code").isEmpty());
    }
}
