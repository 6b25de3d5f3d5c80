/*
 * Checks Youyi's more-services menu. The local open helper clicks a row and returns the class name
 * of the screen it started. pickNumber chooses an item in the latest AlertDialog's list and
 * returns the intent that follows. The customer-service row shows a PopupWindow: a long click on
 * its QR image copies an account, and its kefu entry offers numbers to call. The voicemail row
 * leads to a help page with its own call button.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** SZ-32: Youyi's "more services" menu, its customer-service popup and the voicemail help. */
public class YouyiMoreServerActivityTest extends AppTestCase {

    /**
     * This static open is told apart from the inherited open overloads by its Activity first
     * argument; if the click starts nothing, it fails with a NullPointerException.
     */
    private static String open(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Takes the dialog the shadow saw last, so it must run right after the click that raised the
     * number list.
     */
    private static Intent pickNumber(Activity a, int index) {
        ListView numbers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(numbers).performItemClick(index);
        return shadowOf(a).getNextStartedActivity();
    }

    // SZ-32
    @Test
    public void menuRowsOpenTheirScreensAndCustomerServiceCopiesOrCalls() throws Exception {
        YouyiMoreServerActivity menu = open(YouyiMoreServerActivity.class);
        assertEquals(JiaofeiYouyiActivity.class.getName(), open(menu, R.id.more_server_jiaofei));
        assertEquals(IntentSetActivity.class.getName(), open(menu, R.id.more_server_wangluoshezhi));
        assertEquals(AssistantActivity.class.getName(), open(menu, R.id.more_server_shebei));
        assertEquals(MobileOfficeActivity.class.getName(), open(menu, R.id.more_server_yinyeting));
        assertEquals(HelpListActivity.class.getName(), open(menu, R.id.more_server_changjianwenti));

        menu.findViewById(R.id.more_server_zaixiankefu).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A long click, not a plain click, does the copy; the clipboard is read back through
        // getText.
        popup.getContentView().findViewById(R.id.iv_qrcode).performLongClick();
        assertEquals("sampleaccount", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("拷贝成功", toastText());
        popup.getContentView().findViewById(R.id.kefu).performClick();
        // Item 1 of the number list dials +34912345678.
        assertEquals("tel:+34912345678", pickNumber(menu, 1).getDataString());
        // The del view dismisses the popup.
        popup.getContentView().findViewById(R.id.del).performClick();
        assertFalse(popup.isShowing());

        menu.findViewById(R.id.more_server_yuyinxinxiang).performClick();
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertEquals(VoiceMailActivity.class.getName(), mail.getComponent().getClassName());
        VoiceMailActivity help = open(VoiceMailActivity.class, mail);
        assertTrue(shows(help.getWindow().getDecorView(), "免费开通语音信箱") && shows(help.getWindow().getDecorView(), "##002#"));
        // In the voicemail help, item 0 of the dialog makes an ACTION_CALL to 242 with the +34
        // prefix.
        help.findViewById(R.id.btn_call242).performClick();
        Intent call = pickNumber(help, 0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34242", call.getDataString());
    }
}
