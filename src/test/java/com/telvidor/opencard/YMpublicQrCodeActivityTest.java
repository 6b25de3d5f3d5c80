/*
 * Checks the copy actions on the public-account QR page in its three modes, which the "tag" extra
 * selects: null, "embassy" and "basailuona". Each mode is opened fresh through open. clip reads
 * back whatever the last click put on the system clipboard, so each assertion on clip has to come
 * right after the click it checks.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

import testsupport.AppTestCase;

public class YMpublicQrCodeActivityTest extends AppTestCase {

    /**
     * Reads the text of the first item of the primary clip; getPrimaryClip returns null when
     * nothing has been copied, so a missing copy fails here with a NullPointerException.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private YMpublicQrCodeActivity open(String tag) {
        return open(YMpublicQrCodeActivity.class, new Intent(app, YMpublicQrCodeActivity.class).putExtra("tag", tag));
    }

    // SZ-10
    @Test
    public void copyingPutsTheAccountNameOnTheClipboard() throws Exception {
        // The cast selects the String overload of open, so the intent carries a "tag" extra whose
        // value is null; in this mode the plain QR image iv_qrcode is shown.
        YMpublicQrCodeActivity service = open((String) null);
        assertTrue(service.findViewById(R.id.iv_qrcode).isShown());
        service.findViewById(R.id.txt_copy_qrcode).performClick();
        assertEquals(service.getString(R.string.qr_code), clip());
        assertEquals("拷贝服务号成功", toastText());

        YMpublicQrCodeActivity embassy = open("embassy");
        assertTrue(shows(embassy.getWindow().getDecorView(), "微信公众号"));
        assertFalse(embassy.findViewById(R.id.iv_qrcode).isShown());
        embassy.findViewById(R.id.iv_shiguan_qrcode).performClick();
        assertEquals("chineseembassy_esp", clip());
        // On the embassy page, the copy text still copies the qr_code string resource, so the two
        // copy targets on one page put different text on the clipboard.
        embassy.findViewById(R.id.txt_copy_qrcode).performClick();
        assertEquals(service.getString(R.string.qr_code), clip());

        YMpublicQrCodeActivity consulate = open("basailuona");
        assertTrue(shows(consulate.getWindow().getDecorView(), "chinaconsulate_bcn"));
        consulate.findViewById(R.id.iv_shiguan_qrcode).performClick();
        assertEquals("chinaconsulate_bcn", clip());
    }
}
