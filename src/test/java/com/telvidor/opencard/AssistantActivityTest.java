/*
 * Tests for the device assistant screen. The screen is reached from YouyiMoreServerActivity and
 * reads the maker and model from Build, and the number and SIM serial from a shadowed
 * TelephonyManager. The number is shown in groups of three and the ICCID in groups of four.
 * Tapping the ICCID starts the copy dialog with the plain string. A row whose value is empty or
 * null is hidden.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import testsupport.AppTestCase;

/** AB-12: phone maker, model, number and SIM ICCID. */
public class AssistantActivityTest extends AppTestCase {

    private TelephonyManager phone() {
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // AB-12
    @Test
    public void showsTheDeviceAndSimAndCopiesTheIccid() {
        shadowOf(phone()).setLine1Number("600111222");
        shadowOf(phone()).setSimSerialNumber("8934A0712B3456");
        // The assistant is reached through the "more services" screen, and its intent is reused to
        // open it.
        YouyiMoreServerActivity more = open(YouyiMoreServerActivity.class);
        more.findViewById(R.id.more_server_shebei).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), next.getComponent().getClassName());

        AssistantActivity a = open(AssistantActivity.class, next);
        View root = a.getWindow().getDecorView();
        assertTrue(shows(root, Build.MANUFACTURER) && shows(root, Build.MODEL));
        // The nine digits "600111222" are shown in groups of three: "600 111 222".
        assertEquals("600 111 222", ((TextView) a.findViewById(R.id.assistant_phone)).getText().toString());
        // The letters A and B are dropped, which leaves the twelve digits 893407123456, shown in
        // groups of four.
        assertEquals("8934 0712 3456", ((TextView) a.findViewById(R.id.assistant_iccid)).getText().toString());

        a.findViewById(R.id.assistant_iccid).performClick();
        Intent copy = shadowOf(a).getNextStartedActivity();
        assertEquals(DialogCopyActivity.class.getName(), copy.getComponent().getClassName());
        // The copy intent carries the ICCID without letters or spaces.
        assertEquals("893407123456", copy.getStringExtra("copy"));
    }

    @Test
    public void rowsWithoutAValueAreHidden() {
        // The empty number and the null serial each hide their own row, while the model row stays
        // shown.
        shadowOf(phone()).setLine1Number("");
        shadowOf(phone()).setSimSerialNumber(null);
        AssistantActivity a = open(AssistantActivity.class);
        assertFalse(a.findViewById(R.id.assistant_phonelayout).isShown());
        assertFalse(a.findViewById(R.id.assistant_iccidlayout).isShown());
        assertTrue(a.findViewById(R.id.assistant_model).isShown());
    }
}
