/*
 * Checks the small dialog-style screens reached from payment and contact pages, plus two static
 * pages. The web payment page leads to a result screen after back: success goes home and failure
 * closes both screens. The card page's file input receives a picked image. Three call screens
 * differ in how they prefix a number before dialling it. The copy dialog writes its text to the
 * clipboard. The shared call helper builds the phone and phoneshow extras every call screen reads.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-02 to CE-06: the payment-result, call and copy dialogs and two static pages. */
public class CallDialogsTest extends AppTestCase {

    private Intent call(Class<?> cls, String phone) {
        // The phoneshow extra is the number with a label in front, which is what the call screen
        // shows as its title text.
        return new Intent(app, cls).putExtra("phone", phone).putExtra("phoneshow", "客服 " + phone);
    }

    // CE-02
    @Test
    public void failedWebPayClosesThePaymentScreenAndSuccessGoesHome() throws Exception {
        PayByEourBankCardActivity pay = open(PayByEourBankCardActivity.class,
                new Intent(app, PayByEourBankCardActivity.class).putExtra("weburl", backend.url() + "pay"));
        // Leaving the payment web page with back is what leads to the payment result screen.
        pay.onBackPressed();
        Intent next = awaitStarted(pay);
        assertEquals(CallBackWebPayActivity.class.getName(), next.getComponent().getClassName());

        CallBackWebPayActivity result = open(CallBackWebPayActivity.class, next);
        result.findViewById(R.id.callweb_success).performClick();
        Intent home = awaitStarted(result);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_SINGLE_TOP, so any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        result.findViewById(R.id.callweb_failed).performClick();
        // Failure closes the result screen and the payment screen under it, so the user does not
        // land back on the card page.
        assertTrue(result.isFinishing());
        assertTrue(pay.isFinishing());
    }

    // CE-02: a file input on the card page gets the picked image
    @Test
    public void aFileInputOnTheCardPageGetsThePickedImage() throws Exception {
        PayByEourBankCardActivity pay = open(PayByEourBankCardActivity.class,
                new Intent(app, PayByEourBankCardActivity.class).putExtra("weburl", backend.url() + "pay"));
        WebView web = pay.findViewById(R.id.pay_webview);
        // A one-slot array lets the lambda store the Uri array that the chrome client passes to
        // its callback.
        Uri[][] got = new Uri[1][];
        // Asking the page's chrome client for a file chooser must start a picker for a result; the
        // photo returned below is delivered to the callback.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> got[0] = v, null);
        Uri photo = Uri.parse("content://media/1");
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(photo));
        // The callback receives an array holding just the picked Uri.
        assertArrayEquals(new Uri[]{photo}, got[0]);
    }

    // CE-03
    @Test
    public void callDialogsDialTheNumberOnce() throws Exception {
        CallPhoneActicity es = open(CallPhoneActicity.class, call(CallPhoneActicity.class, "612345678"));
        assertEquals("客服 612345678", ((TextView) es.findViewById(R.id.call_phone)).getText().toString());
        es.findViewById(R.id.call_phonecall).performClick();
        Intent dial = awaitStarted(es);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // CallPhoneActicity puts +34 in front of a bare number, so 612345678 is dialled as
        // tel:+34612345678 using ACTION_CALL.
        assertEquals("tel:+34612345678", dial.getDataString());
        assertTrue(es.isFinishing());

        DialogCallPhoneActivity embassy = open(DialogCallPhoneActivity.class, call(DialogCallPhoneActivity.class, "+34913199110"));
        embassy.findViewById(R.id.dialog_call).performClick();
        // DialogCallPhoneActivity dials the number as given, so a number already carrying +34 is
        // not prefixed again.
        assertEquals("tel:+34913199110", awaitStarted(embassy).getDataString());
        assertTrue(embassy.isFinishing());

        CallPhoneNoActivity plain = open(CallPhoneNoActivity.class, call(CallPhoneNoActivity.class, "10086"));
        plain.findViewById(R.id.call_phonecall).performClick();
        // CallPhoneNoActivity adds no prefix at all, so 10086 is dialled unchanged.
        assertEquals("tel:10086", awaitStarted(plain).getDataString());
    }

    @Test
    public void numbersAlreadyCarryingThePrefixAreNotPrefixedAgainAndCancelDialsNothing() throws Exception {
        CallPhoneActicity es = open(CallPhoneActicity.class, call(CallPhoneActicity.class, "+34 912 345 678"));
        es.findViewById(R.id.call_phonecall).performClick();
        // A number that already starts with +34 is left as is, spaces included.
        assertEquals("tel:+34 912 345 678", awaitStarted(es).getDataString());

        CallPhoneActicity cancelled = open(CallPhoneActicity.class, call(CallPhoneActicity.class, "612345678"));
        cancelled.findViewById(R.id.call_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        CallPhoneActicity outside = open(CallPhoneActicity.class, call(CallPhoneActicity.class, "612345678"));
        // A touch outside the dialog content closes it, the same as cancel.
        outside.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(outside.isFinishing());
        // Neither closing path starts a dial intent.
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());
        assertEquals(null, shadowOf(outside).getNextStartedActivity());
    }

    // CE-04
    @Test
    public void copyDialogPutsTheTextOnTheClipboard() {
        DialogCopyActivity copy = open(DialogCopyActivity.class, new Intent(app, DialogCopyActivity.class).putExtra("copy", "8934071234567890123"));
        // The text is copied when the button with the id copydialog_cancle is tapped, and the
        // dialog then closes.
        copy.findViewById(R.id.copydialog_cancle).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the exact string from the copy extra.
        assertEquals("8934071234567890123", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(copy.isFinishing());
    }

    // CE-05
    @Test
    public void callTransferPageShowsBothInstructions() {
        CallTransferActivity page = open(CallTransferActivity.class);
        assertTrue(shows(page.findViewById(R.id.ll_call_transfer), "开通来电转移"));
        assertTrue(shows(page.findViewById(R.id.ll_cancel_call_transfer), "免费取消来电转移"));
        // The cancel code must be shown somewhere on the page, not only inside one of the two
        // sections.
        assertTrue(shows(page.getWindow().getDecorView(), "##002#"));
    }

    // CE-06
    @Test
    public void cardPinTopUpPageOpensWithItsTitle() throws Exception {
        CardPassReChargeActivity page = open(CardPassReChargeActivity.class);
        assertEquals("卡密充值", ((TextView) page.findViewById(R.id.bar_text)).getText().toString());
        page.findViewById(R.id.bar_back).performClick();
        assertTrue(page.isFinishing());
        // The top-up page only shows its title and back button; opening and closing it sends no
        // request.
        assertFalse(backend.requests().iterator().hasNext());
    }
}
