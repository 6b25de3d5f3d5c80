/*
 * Tests the operator picker for another country. A country bean for France and two operator
 * details are passed as extras. The test then checks that the title is built from the country's
 * Chinese name, that the grid lists the operators, and that tapping the second one starts
 * OperatorRechargeActivity. That activity receives operator_type 1, the tapped operator's details
 * and the country's prefix.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.telvidor.bean.OtherCountryBean;

import org.junit.Test;

import java.util.ArrayList;

import testsupport.AppTestCase;

public class FranceOperatorActivityTest extends AppTestCase {

    // FM-09
    @Test
    public void tappingAnOperatorOpensItsTopUp() throws Exception {
        OtherCountryBean france = new OtherCountryBean();
        france.setChinese_name("法国");
        france.setPrefix("33");
        france.setNational_flag(backend.url() + "fr.png");
        // The operator list is put in as an ArrayList so it can travel as a Serializable extra and
        // be read back by the screen.
        ArrayList<OtherCountryBean.DetailsBean> ops = new ArrayList<>();
        for (String name : new String[] {"Orange", "SFR"}) {
            OtherCountryBean.DetailsBean d = new OtherCountryBean.DetailsBean();
            d.setName(name);
            d.setPlatform("2");
            ops.add(d);
        }
        FranceOperatorActivity a = open(FranceOperatorActivity.class, new Intent(app, FranceOperatorActivity.class)
                .putExtra("other_country_data", france).putExtra("other_country_detail", ops));
        GridView grid = a.findViewById(R.id.france_operator_select_grid);
        // The title is the country's Chinese name "法国" followed by the operator suffix, so it
        // comes from the other_country_data extra.
        assertTrue(shows(a.getWindow().getDecorView(), "法国运营商"));
        assertTrue(shows(grid, "SFR"));
        // getChildAt(1) needs the grid to be laid out. The click at position 1 picks "SFR".
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent next = awaitStarted(a);
        assertEquals(OperatorRechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("operator_type", 0));
        assertEquals("SFR", ((OtherCountryBean.DetailsBean) next.getSerializableExtra("operator_data")).getName());
        // The prefix comes from the country bean, not from the operator detail.
        assertEquals("33", next.getStringExtra("operator_prefix"));
    }
}
