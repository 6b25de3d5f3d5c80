/*
 * Attaches FragmentKami to a plain Activity through the platform fragment manager, then fills the
 * phone number, the PIN and the agreement box. The recharge button is enabled only while the box
 * is checked. On a click, the number must pass the Spanish check and the PIN must be 12 digits
 * before hw/recharge_by_voucher is posted with both. The ReturnMsg of the XML reply is then shown
 * in a dialog.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telvidor.opencard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** FR-23: topping up with a voucher PIN, the fragment hosted directly. */
public class FragmentKamiTest extends AppTestCase {

    // FR-23: wrong numbers and short PINs are refused; a good pair is posted and the reply's message shown.
    @Test
    public void voucherIsCheckedThenPostedAndItsReplyShown() throws Exception {
        // The reply has ReturnCode 0, and its ReturnMsg is the text expected in the dialog.
        reply("hw/recharge_by_voucher", "<RechargeRspMsg><RspHeader><ReturnCode>0</ReturnCode><ReturnMsg>Recarga OK</ReturnMsg></RspHeader></RechargeRspMsg>");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentKami kami = new FragmentKami();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, kami).commitNow();
        EditText number = host.findViewById(R.id.et_phoneNum);
        EditText pin = host.findViewById(R.id.et_kami);
        CheckBox box = host.findViewById(R.id.cb);
        // The hints and the box label must be non-empty.
        assertTrue(number.getHint().length() > 0 && pin.getHint().length() > 0 && box.getText().length() > 0);

        number.setText("612345678");
        box.setChecked(false);
        assertFalse(host.findViewById(R.id.tv_recharge).isEnabled());
        box.setChecked(true);
        assertTrue(host.findViewById(R.id.tv_recharge).isEnabled());

        pin.setText("123456789012");
        // A leading 5 and a seven-digit number both fail the number check.
        for (String wrong : new String[]{"512345678", "6123456"}) {
            number.setText(wrong);
            host.findViewById(R.id.tv_recharge).performClick();
            assertEquals("请输入西班牙手机号", toastText());
        }
        // The spaced number passes the check, since the later post sends it as 612345678; the
        // five-digit PIN then fails its own check.
        number.setText("612 345 678");
        pin.setText("12345");
        host.findViewById(R.id.tv_recharge).performClick();
        assertEquals("请输入12位数字卡密", toastText());
        settle();
        // Neither refusal reached the server.
        assertTrue(backend.requests("hw/recharge_by_voucher").isEmpty());

        pin.setText("123456789012");
        host.findViewById(R.id.tv_recharge).performClick();
        String body = request("hw/recharge_by_voucher").body;
        // The number and the PIN are sent under these keys in the request body.
        assertTrue(body, body.contains("AccessInfo_ObjectId=612345678") && body.contains("RechargePIN=123456789012"));
        until(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Recarga OK"));
    }

    // A reply message holding an escaped character is shown whole, not only its last piece.
    @Test
    public void aReplyMessageWithAnAmpersandIsShownWhole() throws Exception {
        // The &amp; in the XML must come out as &, with the words before it kept.
        reply("hw/recharge_by_voucher", "<RechargeRspMsg><RspHeader><ReturnCode>0</ReturnCode><ReturnMsg>Saldo &amp; bonos actualizados</ReturnMsg></RspHeader></RechargeRspMsg>");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new FragmentKami()).commitNow();
        ((EditText) host.findViewById(R.id.et_phoneNum)).setText("612345678");
        ((EditText) host.findViewById(R.id.et_kami)).setText("123456789012");
        ((CheckBox) host.findViewById(R.id.cb)).setChecked(true);
        host.findViewById(R.id.tv_recharge).performClick();
        request("hw/recharge_by_voucher");
        until(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Saldo & bonos actualizados"));
    }
}
