/*
 * Checks the goods-audit entry screen. Each of the four state rows shows its label, and clicking
 * it starts AuditedCommodityListActivity with an int type extra equal to the row's index. The bar
 * button starts NewSearchActivity with from set to commodity.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-12: the goods audit entry. */
public class CommodityClassificationActivityTest extends AppTestCase {

    // CE-12
    @Test
    public void rowsOpenTheListOfTheirStateAndSearchIsMarkedAsCommodity() throws Exception {
        CommodityClassificationActivity screen = open(CommodityClassificationActivity.class);
        // rows and labels are parallel arrays, and the loop index doubles as the expected type
        // extra. Reordering either array changes the expected type for every row after the change.
        int[] rows = {R.id.rl_to_be_audited, R.id.rl_already_online, R.id.rl_downline, R.id.rl_forthcoming_sale};
        String[] labels = {"待审核", "已上线", "已下线", "即将开售"};
        for (int type = 0; type < rows.length; type++) {
            assertTrue(shows(screen.findViewById(rows[type]), labels[type]));
            screen.findViewById(rows[type]).performClick();
            Intent list = awaitStarted(screen);
            assertEquals(AuditedCommodityListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getIntExtra("type", -1));
        }
        screen.findViewById(R.id.bar_complite).performClick();
        Intent search = awaitStarted(screen);
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("commodity", search.getStringExtra("from"));
    }
}
