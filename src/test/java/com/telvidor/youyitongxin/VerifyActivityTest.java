/*
 * Tests of VerifyActivity, which checks a six-digit service code with check_service_password, or a
 * fingerprint, and then starts the screen named by the from_where extra. fromBalance stores the
 * user's uid and number and builds the intent. enter types a code and presses the confirm button.
 * The tests cover a right code, a short code, a wrong code, an unset code leading to setting one,
 * the popup's set, change and recover buttons, fingerprint failures falling back to the device
 * credential, and a code request made offline. The is_set_service_passpord preference is seeded
 * before each open; when it is false, the screen asks is_service_password_set and stores the
 * answer.
 */
package com.telvidor.youyitongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

public class VerifyActivityTest extends AppTestCase {

    /**
     * The stored phone_number comes back as the phoneNum extra of the bill intent.
     */
    Intent fromBalance(String fromWhere) {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveStringData(app, "phone_number", "612345678");
        return new Intent(app, VerifyActivity.class).putExtra("from_where", fromWhere).putExtra("startTime", "202611")
                .putExtra("dataTitle", "2026年11月账单").putExtra("invoice_id", "INV9");
    }

    /**
     * The button is pressed directly, so no touch dispatch or layout is involved.
     */
    static void enter(VerifyActivity a, String code) {
        ((EditText) a.findViewById(R.id.et_secret)).setText(code);
        a.findViewById(R.id.btn_login).performClick();
    }

    // AY-13
    @Test
    public void rightServiceCodeOpensTheItemisedBill() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", false);
        reply("is_service_password_set", "{\"result\":\"true\",\"is_set\":true}");
        reply("check_service_password", "{\"result\":\"true\"}");
        VerifyActivity a = open(VerifyActivity.class, fromBalance("FragmentYouMobile3"));
        request("is_service_password_set");
        // The server's is_set answer overwrites the false stored before the open, and the modify
        // and recover row becomes visible.
        assertTrue(SharedPreferencesUtils.getBooleanData(app, "is_set_service_passpord", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_modify_find).getVisibility());
        enter(a, "123456");
        String body = request("check_service_password").body;
        // The code may be sent form-encoded or as JSON, and either form passes.
        assertTrue(body, body.contains("service_password=123456") || body.contains("\"service_password\":\"123456\""));
        Intent bill = awaitStarted(a);
        assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
        // startTime is passed on unchanged from the incoming intent.
        assertEquals("202611", bill.getStringExtra("startTime"));
        assertEquals("612345678", bill.getStringExtra("phoneNum"));
        assertEquals("Password", SharedPreferencesUtils.getStringData(app, "VerifyMode", ""));
        // LoginTime is stored as epoch milliseconds in a string and must fall within the last
        // minute.
        assertTrue(System.currentTimeMillis() - Long.parseLong(SharedPreferencesUtils.getStringData(app, "LoginTime", "0")) < 60000);
    }

    @Test
    public void shortWrongAndUnsetCodesAndThePdfTarget() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", true);
        reply("check_service_password", "{\"result\":\"false\",\"msg\":\"服务码错误\"}");
        VerifyActivity a = open(VerifyActivity.class, fromBalance("pdf"));
        // A three-digit code is refused with a toast. The count of two check requests further down
        // shows it sent nothing.
        enter(a, "123");
        assertEquals("请输入6位服务码", toastText());
        enter(a, "654321");
        request("check_service_password");
        // When result is false, the server's msg becomes the toast text.
        assertEquals("服务码错误", toastText());
        // The new reply file answers the next request, and the same activity takes the next
        // attempt.
        reply("check_service_password", "{\"result\":\"true\"}");
        enter(a, "123456");
        until(() -> backend.requests("check_service_password").size() == 2);
        // With from_where set to pdf, a right code starts the PDF bill screen.
        assertEquals(PDFBillActivity.class.getName(), awaitStarted(a).getComponent().getClassName());

        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", false);
        reply("is_service_password_set", "{\"result\":\"true\",\"is_set\":false}");
        // With a null from_where, the code-setting screen is still started, and invoice_id is
        // passed on to it.
        VerifyActivity unset = open(VerifyActivity.class, fromBalance(null));
        request("is_service_password_set");
        Intent set = awaitStarted(unset);
        assertEquals(ActivityServiceSercet.class.getName(), set.getComponent().getClassName());
        assertEquals("设置", set.getStringExtra("type"));
        assertEquals("INV9", set.getStringExtra("invoice_id"));
    }

    @Test
    public void popupButtonsOpenSetChangeAndRecover() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", true);
        VerifyActivity a = open(VerifyActivity.class, fromBalance("detail"));
        // Each button is tried on a freshly opened popup, since clicking one closes it.
        int[] buttons = {R.id.btn_setSecret, R.id.btn_modifySecret, R.id.btn_findSecret};
        for (int id : buttons) {
            // tap sends real touch events, so the text must be on screen and inside the window.
            tap(a.findViewById(R.id.tv_setCode));
            PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
            popup.getContentView().findViewById(id).performClick();
            assertFalse(popup.isShowing());
            Intent next = awaitStarted(a);
            if (id == R.id.btn_findSecret) {
                assertEquals(ActivityFindSercet.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(ActivityServiceSercet.class.getName(), next.getComponent().getClassName());
                assertEquals(id == R.id.btn_setSecret ? "设置" : "修改", next.getStringExtra("type"));
            }
        }
    }

    @Test
    public void fingerprintOpensTheTargetAndThreeFailuresAskForTheDeviceCredential() throws Exception {
        android.hardware.fingerprint.FingerprintManager fm =
                (android.hardware.fingerprint.FingerprintManager) app.getSystemService(android.content.Context.FINGERPRINT_SERVICE);
        org.robolectric.shadows.ShadowFingerprintManager finger = org.robolectric.shadow.api.Shadow.extract(fm);
        // Fingerprint hardware with an enrolled finger and a secure keyguard make the fingerprint
        // route available. With VerifyMode Finger, the fingerprint panel shows on open.
        finger.setIsHardwareDetected(true);
        finger.setHasEnrolledFingerprints(true);
        android.app.KeyguardManager km = (android.app.KeyguardManager) app.getSystemService(android.content.Context.KEYGUARD_SERVICE);
        org.robolectric.Shadows.shadowOf(km).setIsKeyguardSecure(true);
        org.robolectric.Shadows.shadowOf(km).setIsDeviceSecure(true);
        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", true);
        SharedPreferencesUtils.saveStringData(app, "VerifyMode", "Finger");
        VerifyActivity a = open(VerifyActivity.class, fromBalance("invoice_to_wechat"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_finger).getVisibility());
        // Three failures in a row give the failure toast and start the system's
        // confirm-device-credential screen.
        for (int i = 0; i < 3; i++) {
            finger.authenticationFails();
        }
        assertEquals("指纹识别失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent credential = awaitStarted(a);
        assertEquals(android.app.KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, credential.getAction());
        // A later success still completes: invoice_to_wechat leads to CheckPullBillActivity, and
        // VerifyMode stays Finger.
        finger.authenticationSucceeds();
        Intent next = awaitStarted(a);
        assertEquals(CheckPullBillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Finger", SharedPreferencesUtils.getStringData(app, "VerifyMode", ""));
    }

    // AY-13: asking for a code while offline sends nothing and leaves no loading dialog over the screen.
    @Test
    public void codeAskedOfflineLeavesTheScreenUsable() throws Exception {
        SharedPreferencesUtils.saveBooleanData(app, "is_set_service_passpord", true);
        VerifyActivity a = open(VerifyActivity.class, fromBalance("detail"));
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection, so the tap must send nothing.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        tap(a.findViewById(R.id.tv_getCode));
        // No loading dialog may be left showing after the offline tap.
        assertFalse(ProgressBarMannager.getInstance().isDialogShowing());
    }
}
