/*
 * Checks the editorial hub: each of its five rows starts its own review screen, and the title-bar
 * button opens search with from=auxiliary. The server row's dialog changes the global
 * Constants.url and the label shown. Reading the label from a freshly opened screen shows that the
 * chosen host outlasts the activity that set it.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telvidor.tool.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestCase;

/** AB-14, AB-15: the editorial tools hub and its backend switch. */
public class AuxiliaryActivityTest extends AppTestCase {

    // AB-14
    @Test
    public void eachRowOpensItsReviewTool() {
        AuxiliaryActivity a = open(AuxiliaryActivity.class);
        // rows and tools are parallel arrays, so row i must start tool i and the two orders must
        // match.
        int[] rows = {R.id.rl_news, R.id.rl_goods, R.id.rl_life, R.id.rl_service, R.id.rl_dynamic};
        Class<?>[] tools = {AuditedNewsActivity.class, CommodityClassificationActivity.class, AuditeLifeActivity.class,
                AuditeServiceActivity.class, AuditeDynamicActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after the looper ran
            assertEquals(tools[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The title-bar button opens search, and the started intent carries from=auxiliary.
        a.findViewById(R.id.bar_complite).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("auxiliary", search.getStringExtra("from"));
    }

    // AB-15
    @Test
    public void theServerSwitchSetsTheBackendAndItsLabel() {
        AuxiliaryActivity a = open(AuxiliaryActivity.class);
        a.findViewById(R.id.rl_server_client).performClick();
        // Picking 西1 in the dialog must set the global Constants.url, not only this screen's
        // label.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "西1"));
        assertEquals("http://es1.server.example/", Constants.url);
        assertEquals("西1", ((TextView) a.findViewById(R.id.tv_server_client)).getText().toString());

        // Opened again, the screen names the host in use.
        assertEquals("西1", ((TextView) open(AuxiliaryActivity.class).findViewById(R.id.tv_server_client)).getText().toString());
    }
}
