/*
 * Checks the internet-settings screen. For the supported operator it looks up settings by device
 * id, asks for a phone number in a dialog, texts the settings to that number and lowers the stored
 * setnumber count. Any other operator gets an error dialog that leads to the manual setup pages.
 * sim() fills in the telephony values each case reads.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import testsupport.AppTestCase;

public class IntentSetActivityTest extends AppTestCase {

    /**
     * Sets the operator name that picks the path, the device id sent to getSettingsWithTAC and the
     * subscriber id sent with the text. The line number is left null unless a test sets one.
     */
    private void sim(String operator) {
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimOperatorName(operator);
        tm.setDeviceId("356938035643809");
        tm.setLine1Number(null);
        tm.setSubscriberId("214010000000001");
    }

    // FM-22
    @Test
    public void theInternetSettingsAreTextedToTheTypedNumber() throws Exception {
        sim("You Mobile");
        // The stored count starts at 3 and must read 2 after one successful send.
        app.getSharedPreferences("setnumber", Context.MODE_PRIVATE).edit().putInt("number", 3).commit();
        reply("getSettingsWithTAC", "{\"status\":\"success\",\"settings\":[{\"name\":\"internet\"}]}");
        reply("sendSettingWithTAC", "{\"status\":\"success\",\"delivery-status\":\"1\"}");
        IntentSetActivity a = open(IntentSetActivity.class);
        a.findViewById(R.id.intent_key).performClick();
        assertTrue(request("getSettingsWithTAC").body.contains("356938035643809"));
        Dialog numberDialog = ShadowDialog.getLatestDialog();
        EditText number = numberDialog.findViewById(R.id.intent_getphone);
        // Eight digits with a space are refused with a toast and nothing is sent. Nine digits
        // pass.
        number.setText("6123 4567");
        numberDialog.findViewById(R.id.intentkey_getconfirm).performClick();
        assertEquals("输入手机号不正确", toastText());
        number.setText("612345678");
        numberDialog.findViewById(R.id.intentkey_getconfirm).performClick();

        String body = request("sendSettingWithTAC").body;
        // The typed number goes out with 34 in front, together with the SIM's subscriber id and
        // the setting name from the getSettingsWithTAC reply.
        assertTrue(body.contains("34612345678") && body.contains("214010000000001") && body.contains("internet"));
        assertEquals("请求成功，请在60秒内注意查看短信", toastText());
        assertEquals(2, app.getSharedPreferences("setnumber", Context.MODE_PRIVATE).getInt("number", 0));
    }

    @Test
    public void anotherOperatorGetsTheErrorDialogLeadingToManualSetup() throws Exception {
        sim("Movistar");
        IntentSetActivity a = open(IntentSetActivity.class);
        a.findViewById(R.id.intent_key).performClick();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.findViewById(R.id.intenterror_set).performClick();
        Intent manual = awaitStarted(a);
        assertEquals(ManualIntentActivity.class.getName(), manual.getComponent().getClassName());
        // Settling before the check shows that the error path does not call the backend, even with
        // a delay.
        settle();
        assertTrue(backend.requests().isEmpty());

        ManualIntentActivity m = open(ManualIntentActivity.class, manual);
        // Each of the eight manual pages is brought up in turn and must show a laid-out first
        // child. viewpager and listviews are read directly from the activity's fields.
        for (int i = 0; i < 8; i++) {
            m.viewpager.setCurrentItem(i);
            assertTrue("page " + i, HouseActivityTest.showsAShape(m.listviews.get(i)));
        }
    }

    @Test
    public void theDevicesOwnNineDigitNumberCanBeConfirmed() throws Exception {
        sim("You Mobile");
        // With the SIM reporting its own nine-digit number, confirming without typing sends that
        // number, again with 34 in front.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("612345678");
        reply("getSettingsWithTAC", "{\"status\":\"success\",\"settings\":[{\"name\":\"internet\"}]}");
        reply("sendSettingWithTAC", "{\"status\":\"success\",\"delivery-status\":\"1\"}");
        IntentSetActivity a = open(IntentSetActivity.class);
        tap(a.findViewById(R.id.intent_key));
        request("getSettingsWithTAC");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.intentkey_getconfirm));
        assertTrue(request("sendSettingWithTAC").body.contains("34612345678"));
    }
}
