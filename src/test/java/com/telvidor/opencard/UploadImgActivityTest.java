/*
 * Covers the vote-event sign-up form, from gallery pick through cropping to the multipart upload.
 * The pickPhoto helper walks the two for-result steps by capturing each started intent from the
 * shadow activity and answering it with receiveResult. The tests then check a successful upload
 * and its stored flag, a failed upload that leaves the form usable, and every local refusal, which
 * must each show its own toast and send nothing.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

import backend.BackendStandIn;
import testsupport.AppTestCase;

/** SZ-13: signing up for the vote event with a photo. */
public class UploadImgActivityTest extends AppTestCase {

    /** Picks a gallery photo and returns the cropper's JPEG, as ClipPicActivity does. */
    private void pickPhoto(UploadImgActivity form) {
        // The shadow only records the started for-result intent and launches nothing.
        // receiveResult then feeds the answer back into the form's onActivityResult, matched on
        // that same intent.
        form.findViewById(R.id.rl_upload_bg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        // A picked gallery image is not used directly: its result has to start a second for-result
        // step, the ClipPicActivity cropper.
        ShadowActivity.IntentForResult clip = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ClipPicActivity.class.getName(), clip.intent.getComponent().getClassName());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed at quality 90 gives real JPEG bytes. They are handed back under
        // the bitmap extra, the key the form reads the cropped image from.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(form).receiveResult(clip.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap", jpeg.toByteArray()));
    }

    private static void fill(UploadImgActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    // SZ-13
    @Test
    public void signUpSendsThePhotoAndMarksTheUserSigned() throws Exception {
        // uid and nickname come from preferences; the nickname is checked below as the prefilled
        // name. is_sign_vote starts as false so the last assertion can show the form changed it.
        SharedPreferencesUtils.saveStringData(app, "uid", "7");
        SharedPreferencesUtils.saveStringData(app, "nickname", "小明");
        SharedPreferencesUtils.saveStringData(app, "is_sign_vote", "false");
        reply("sign_vote", "{\"result\":\"true\",\"msg\":\"ok\"}");
        UploadImgActivity form = open(UploadImgActivity.class);
        assertEquals("小明", ((EditText) form.findViewById(R.id.et_nickname)).getText().toString());
        pickPhoto(form);
        assertTrue(((ImageView) form.findViewById(R.id.iv_upload)).getDrawable() != null);
        // The cropped image must also be saved as img_player.jpeg in the app's files directory;
        // the multipart body below sends the photo part under that file name.
        assertTrue(new File(form.getFilesDir(), "img_player.jpeg").length() > 0);
        fill(form, R.id.et_sub_des, "海边日落");
        fill(form, R.id.et_memo, "巴塞罗那");
        form.findViewById(R.id.btn_sign_vote).performClick();

        BackendStandIn.Recorded sent = request("sign_vote");
        assertTrue(sent.body.contains("name=\"photo\"; filename=\"img_player.jpeg\""));
        assertTrue(sent.body.contains("海边日落") && sent.body.contains("巴塞罗那") && sent.body.contains("小明"));
        // The upload answers off the main thread, so the test polls until the form finishes before
        // reading the success toast and the stored flag.
        until(form::isFinishing);
        assertEquals("报名成功", toastText());
        assertEquals("true", SharedPreferencesUtils.getStringData(app, "is_sign_vote", ""));
    }

    @Test
    public void aFailedSignUpSaysSoAndKeepsTheForm() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "nickname", "小明");
        UploadImgActivity form = open(UploadImgActivity.class);
        pickPhoto(form);
        fill(form, R.id.et_sub_des, "海边日落");
        form.findViewById(R.id.btn_sign_vote).performClick();
        // No canned reply is set for sign_vote in this test, so the upload is expected to fail.
        // request still confirms the form sent it before the error toast is awaited.
        request("sign_vote");
        until(() -> "报名失败，请检查网络".equals(toastText()));
        // After a failure the button must be enabled again, so the user can retry without
        // reopening the form.
        assertTrue(form.findViewById(R.id.btn_sign_vote).isEnabled());
        assertFalse(form.isFinishing());
    }

    @Test
    public void eachWrongEntryIsRefusedWithItsMessage() throws Exception {
        // An empty stored nickname leaves the name field blank at start; each case below then
        // fills it explicitly.
        SharedPreferencesUtils.saveStringData(app, "nickname", "");
        UploadImgActivity form = open(UploadImgActivity.class);
        form.findViewById(R.id.rl_upload_bg).performClick();
        // A cancelled pick comes back with RESULT_CANCELED and no data; the form must answer it
        // with a toast instead of starting the cropper.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("请重新选择照片", toastText());

        // These run before any photo exists. An eight-character name is refused for its length
        // first, while a valid name is refused for the missing photo, which shows that the name
        // length is checked before the photo.
        String[][] cases = {
                {"名字超过七个字了", "", "真实姓名过长"},
                {"小明", "", "必须选择一张图片才能报名"},
        };
        for (String[] c : cases) {
            fill(form, R.id.et_nickname, c[0]);
            form.findViewById(R.id.btn_sign_vote).performClick();
            assertEquals(c[2], toastText());
        }
        pickPhoto(form);
        // With a photo in place, the cases hit the empty title, a sixteen-character title (one
        // over the limit of 15) and an empty name with a valid title, in that order.
        String[][] withPhoto = {
                {"小明", "", "请输入标题"},
                {"小明", "一二三四五六七八九十一二三四五六", "标题不能超过15个字符"},
                {"", "标题", "真实姓名不能为空"},
        };
        for (String[] c : withPhoto) {
            fill(form, R.id.et_nickname, c[0]);
            fill(form, R.id.et_sub_des, c[1]);
            form.findViewById(R.id.btn_sign_vote).performClick();
            // Idling the main looper lets each posted toast appear before it is read, so a case
            // cannot read the toast left by the previous one.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[2], toastText());
        }
        // settle and the empty request list prove that no refused tap reached the backend.
        settle();
        assertTrue(backend.requests().isEmpty());
    }
}
