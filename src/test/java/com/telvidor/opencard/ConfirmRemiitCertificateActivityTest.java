/*
 * Checks the remittance-proof screen for order 880. The confirm_remmit_cred request carries the
 * order id, and the note from the reply is shown. The image path in the reply is then requested
 * from the backend. With no reply registered, the network-unavailable string appears as a toast.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-13: viewing a remittance proof. */
public class ConfirmRemiitCertificateActivityTest extends AppTestCase {

    private ConfirmRemiitCertificateActivity openProof() {
        return open(ConfirmRemiitCertificateActivity.class,
                new Intent(app, ConfirmRemiitCertificateActivity.class).putExtra("order_id", "880"));
    }

    // CE-13
    @Test
    public void proofOfTheOrderShowsItsNoteAndImage() throws Exception {
        reply("confirm_remmit_cred", "{\"payment_image\":\"uploads/proof880.png\",\"payment_note\":\"已汇款 120€\"}");
        ConfirmRemiitCertificateActivity screen = openProof();
        assertEquals("880", JSON.parseObject(request("confirm_remmit_cred").body).getString("order_id"));
        until(() -> "已汇款 120€".equals(((TextView) screen.findViewById(R.id.tv_cofirmremitnote)).getText().toString()));
        until(() -> !backend.requests("uploads/proof880.png").isEmpty());
    }

    @Test
    public void failedRequestToastsTheNetworkMessage() throws Exception {
        ConfirmRemiitCertificateActivity screen = openProof();
        // No reply is registered in this test, so the recorded request goes unanswered and the
        // screen is expected to take its failure path.
        request("confirm_remmit_cred");
        until(() -> screen.getString(R.string.newtwork_disable).equals(toastText()));
    }
}
