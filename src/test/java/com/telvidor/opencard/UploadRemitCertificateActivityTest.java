/*
 * Covers uploading a remittance certificate for order 88. The choose helper taps the photo area,
 * runs the picture-source sheet as a real activity, and relays the sheet's result code to the
 * form. It then returns the for-result intent the form starts next, such as a gallery pick. The
 * tests cover a successful upload with its multipart fields and the on-screen position of the send
 * button, a cancelled pick followed by a failed upload, and a content Uri that the form cannot
 * turn into a file.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.AppTestCase;

/** SZ-23: uploading a remittance certificate for an order. */
public class UploadRemitCertificateActivityTest extends AppTestCase {

    /** Photo area, then the bottom sheet's answer (its button's result code). */
    private ShadowActivity.IntentForResult choose(UploadRemitCertificateActivity a, int sheetButton) {
        // The form must open SelectPicDialogActivity for result. The shadow launches nothing, so
        // the sheet is built separately from the captured intent, tapped, and its result code is
        // relayed back with null data.
        a.findViewById(R.id.rl_upload_bg).performClick();
        ShadowActivity.IntentForResult sheet = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectPicDialogActivity.class.getName(), sheet.intent.getComponent().getClassName());
        SelectPicDialogActivity dialog = Robolectric.buildActivity(SelectPicDialogActivity.class, sheet.intent).setup().get();
        // the sheet tints a status bar's height at its top (CommonUtils.setStatuColor): its first row lies below
        int[] first = new int[2];
        dialog.findViewById(R.id.tv_camera).getLocationInWindow(first);
        // The status bar height is read from the platform's status_bar_height dimen. The sheet's
        // first row must start at or below that y position in its window.
        assertTrue(first[1] >= dialog.getResources().getDimensionPixelSize(
                dialog.getResources().getIdentifier("status_bar_height", "dimen", "android")));
        tap(dialog.findViewById(sheetButton));
        assertTrue(dialog.isFinishing());
        // Only the result code is relayed, so the form has to tell gallery from camera by the code
        // alone.
        shadowOf(a).receiveResult(sheet.intent, shadowOf(dialog).getResultCode(), null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private UploadRemitCertificateActivity openForm() {
        return open(UploadRemitCertificateActivity.class,
                new Intent(app, UploadRemitCertificateActivity.class).putExtra("order_id", "88"));
    }

    // SZ-23
    @Test
    public void galleryPhotoAndNoteAreUploadedAndTheOrderScreensClose() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        reply("group_upload_checkout_img", "{\"result\":\"true\",\"msg\":\"上传成功\"}");
        UploadRemitCertificateActivity a = openForm();
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_gallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 800x600 JPEG on disk, given as a file Uri, lets the form resolve a path and copy
        // it. The third test shows that a bare content Uri yields no copy.
        File photo = tmp.newFile("remit.jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_upload)).getDrawable());
        // The chosen photo must be stored as img_cert.jpeg in the files directory; the image part
        // of the upload uses that name.
        assertTrue(new File(a.getFilesDir(), "img_cert.jpeg").length() > 0);

        ((EditText) a.findViewById(R.id.payment_note)).setText("已转账 120€");
        View send = a.findViewById(R.id.btn_sign_vote);
        // Idling first lets layout finish, so the button's height and screen position below are
        // measured values rather than zero.
        ShadowLooper.idleMainLooper();
        // the picture keeps 确定 on the screen
        int[] at = new int[2];
        send.getLocationOnScreen(at);
        // The button's bottom edge must lie within the display height. For example, a
        // 600-pixel-tall image must not push it below the visible screen.
        assertTrue(send.getHeight() > 0 && at[1] + send.getHeight() <= a.getResources().getDisplayMetrics().heightPixels);
        tap(send);
        String body = request("group_upload_checkout_img").body;
        assertTrue(body.contains("name=\"image\"; filename=\"img_cert.jpeg\""));
        // In a multipart body a part's headers end with a blank line, followed by the value and
        // CRLF. Matching "\r\n\r\n88\r\n" therefore checks that 88 is a whole field value, here
        // the order id, and not part of another value; the same holds for uid 7.
        assertTrue(body.contains("\r\n\r\n88\r\n") && body.contains("已转账 120€") && body.contains("\r\n\r\n7\r\n"));
        until(a::isFinishing);
        assertEquals("上传成功", toastText());
    }

    @Test
    public void cancelledGalleryAndAFailedUploadSayWhatToDo() throws Exception {
        UploadRemitCertificateActivity a = openForm();
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_gallery);
        // The form must answer a cancelled gallery pick with a toast.
        shadowOf(a).receiveResult(pick.intent, RESULT_CANCELED, null);
        assertEquals("请重新选择照片", toastText());

        // Even without a photo the form still sends the upload. With no reply set the request
        // fails, and the form must show the error toast and stay open.
        a.findViewById(R.id.btn_sign_vote).performClick();
        request("group_upload_checkout_img");
        until(() -> "上传出错,请重新上传".equals(toastText()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aGalleryPhotoWithoutAFilePathLeavesTheFormAsItWas() throws Exception {
        UploadRemitCertificateActivity a = openForm();
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_gallery);
        // This content Uri has no backing file, so the form must not write img_cert.jpeg and must
        // stay open.
        shadowOf(a).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        assertFalse(new File(a.getFilesDir(), "img_cert.jpeg").exists());
        assertFalse(a.isFinishing());
    }

    /**
     * These local constants equal Activity.RESULT_OK (-1) and Activity.RESULT_CANCELED (0).
     */
    private static final int RESULT_OK = -1;
    private static final int RESULT_CANCELED = 0;
}
