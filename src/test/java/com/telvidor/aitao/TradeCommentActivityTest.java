/*
 * Checks the trade comment screen. Tapping a star lights it and every star before it, and tapping
 * a rating option changes its background and the others'. A photo slot takes a picture from the
 * gallery or the camera through a choice sheet, then shows a small thumbnail with a remove button.
 * The slot returns to its placeholder when the photo is removed or the camera is cancelled. The
 * choice sheet is built separately, its result code is fed back to the comment screen, and the
 * screen then starts a picker or camera intent whose result the test supplies by hand.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvidor.opencard.R;
import com.telvidor.opencard.SelectPicDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.AppTestCase;

public class TradeCommentActivityTest extends AppTestCase {

    /**
     * Returns the drawable resource an image view was created from, as recorded by Robolectric's
     * shadow.
     */
    static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    // AY-11
    @Test
    public void starsChoiceAndAGalleryPhotoWithRemove() throws Exception {
        TradeCommentActivity a = open(TradeCommentActivity.class);
        LinearLayout stars = a.findViewById(R.id.ll_cod_speed);
        // Child 2 is the third of five stars.
        stars.getChildAt(2).performClick();
        for (int i = 0; i < 5; i++) {
            // Stars 0 to 2 must show the lit drawable, and stars 3 and 4 the unlit one.
            assertEquals("star " + i, i <= 2 ? R.drawable.pd_ratingbar_l_p : R.drawable.pd_ratingbar_l_n,
                    resId((ImageView) stars.getChildAt(i)));
        }
        a.findViewById(R.id.ll_rate_mid).performClick();
        // The chosen middle rating gets the selected shape, while the good rating falls back to
        // its normal drawable.
        assertEquals(R.drawable.shape_trade_comment,
                shadowOf(a.findViewById(R.id.ll_rate_mid).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.rate_normal_1,
                shadowOf(a.findViewById(R.id.ll_rate_good).getBackground()).getCreatedFromResId());

        File photo = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 480 × 320 PNG to disk so the screen can decode the picked file.
            Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Child 1 of the photo row is the slot used in these tests.
        FrameLayout slot = (FrameLayout) ((LinearLayout) a.findViewById(R.id.ll_add_photo)).getChildAt(1);
        slot.performClick();
        Intent choose = awaitStarted(a);
        assertEquals(SelectPicDialogActivity.class.getName(), choose.getComponent().getClassName());
        SelectPicDialogActivity sheet = Robolectric.buildActivity(SelectPicDialogActivity.class, choose).setup().get();
        tap(sheet.findViewById(R.id.tv_gallery));
        assertTrue(sheet.isFinishing());
        // The sheet's result code tells the screen which source was chosen; the result data is
        // null.
        shadowOf(a).receiveResult(choose, shadowOf(sheet).getResultCode(), null);
        Intent pick = awaitStarted(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // -1 is Activity.RESULT_OK, and the picked image comes back as a file Uri.
        shadowOf(a).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(photo)));
        ImageView thumb = (ImageView) slot.getChildAt(0);
        // The 480-wide picture is shown at an intrinsic width of 48.
        assertEquals(48, thumb.getDrawable().getIntrinsicWidth());
        View remove = slot.getChildAt(1);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals(View.GONE, remove.getVisibility());
        // Removing the photo hides the remove button and restores the rate_cross_480 placeholder.
        assertEquals(R.drawable.rate_cross_480, resId(thumb));
    }

    // AY-11: the camera (its output a file the media provider turns into a content Uri) fills the slot.
    @Test
    public void aCameraPhotoBecomesTheSlotsThumbnail() throws Exception {
        TradeCommentActivity a = open(TradeCommentActivity.class);
        FrameLayout slot = (FrameLayout) ((LinearLayout) a.findViewById(R.id.ll_add_photo)).getChildAt(1);
        slot.performClick();
        Intent choose = awaitStarted(a);
        SelectPicDialogActivity sheet = Robolectric.buildActivity(SelectPicDialogActivity.class, choose).setup().get();
        sheet.findViewById(R.id.tv_camera).performClick();
        shadowOf(a).receiveResult(choose, shadowOf(sheet).getResultCode(), null);
        Intent camera = awaitStarted(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is handed a content Uri as its output.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // the camera writes its photo to the file behind that Uri
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "trade_comment.jpeg"))) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Only RESULT_OK is returned, with no data, so the screen reads the photo from the file it
        // named itself.
        shadowOf(a).receiveResult(camera, -1, null);
        // The 640-wide camera photo is also shown 48 wide.
        assertEquals(48, ((ImageView) slot.getChildAt(0)).getDrawable().getIntrinsicWidth());
        assertEquals(View.VISIBLE, slot.getChildAt(1).getVisibility());
    }

    @Test
    public void aCancelledCameraLeavesTheSlotEmpty() throws Exception {
        TradeCommentActivity a = open(TradeCommentActivity.class);
        FrameLayout slot = (FrameLayout) ((LinearLayout) a.findViewById(R.id.ll_add_photo)).getChildAt(1);
        tap(slot);
        Intent choose = awaitStarted(a);
        SelectPicDialogActivity sheet = Robolectric.buildActivity(SelectPicDialogActivity.class, choose).setup().get();
        tap(sheet.findViewById(R.id.tv_camera));
        shadowOf(a).receiveResult(choose, shadowOf(sheet).getResultCode(), null);
        Intent camera = awaitStarted(a);
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // After a cancelled capture the remove button stays hidden, so the slot is still empty.
        assertEquals(View.GONE, slot.getChildAt(1).getVisibility());
    }
}
