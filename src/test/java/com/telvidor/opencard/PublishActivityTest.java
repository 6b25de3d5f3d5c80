/*
 * Tests publishing a convenience listing, covering the chooser's login gate and two forms. Each
 * form refuses to send while a required field is empty: it names the field in a toast, and the
 * "other" form also focuses that field. Once complete, it sends a multipart request with the user
 * id. On success the form opens the returned page and finishes; on refusal it stays open. The last
 * test checks that a large chosen photo is written to the cache shrunk before it is sent.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testsupport.AppTestCase;

/** NR-20: publishing a convenience listing: the chooser and the forms. */
public class PublishActivityTest extends AppTestCase {

    /** A tap on a ButterKnife-bound view; the looper then re-arms ButterKnife's tap debouncer. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the posted reset; without it a second tap in the same test
        // could be swallowed.
        ShadowLooper.idleMainLooper();
    }

    /**
     * setText fires the field's watchers as if typed.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // NR-20
    @Test
    public void otherListingIsSentAndItsPageOpens() throws Exception {
        // The returned URL points at the test backend and is checked as the opened page's url
        // extra.
        reply("submit_others", "{\"result\":\"true\",\"data\":{\"url\":\"" + backend.url() + "p/5\"}}");
        // Logged out, the chooser sends the user to login instead of the form.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        PublishActivity chooser = open(PublishActivity.class);
        tap(chooser, R.id.ivConvenient);
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(chooser).getComponent().getClassName());
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        tap(chooser, R.id.ivConvenient);
        Intent form = awaitStarted(chooser);
        assertEquals(OtherConvenientActivity.class.getName(), form.getComponent().getClassName());

        OtherConvenientActivity a = open(OtherConvenientActivity.class, form);
        type(a, R.id.etName, "出售自行车");
        type(a, R.id.etCity, "马德里");
        type(a, R.id.etPrice, "50");
        type(a, R.id.etContact, "王先生");
        // Phone is still empty, so the toast appears and focus moves to the phone field.
        tap(a, R.id.tvCommit);
        assertEquals("请填写必填必填字段", toastText());
        assertTrue(a.findViewById(R.id.etPhone).hasFocus());
        type(a, R.id.etPhone, "612345678");
        type(a, R.id.etWeChat, "wx1");
        tap(a, R.id.tvCommit);
        String body = request("submit_others").body;
        // The body is multipart, so the user id is checked as a named form part rather than by
        // value.
        for (String part : new String[] {"出售自行车", "马德里", "612345678", "wx1", "name=\"user_id\""}) {
            assertTrue(part, body.contains(part));
        }
        Intent page = awaitStarted(a);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url() + "p/5", page.getStringExtra("url"));
        // After a successful listing the form finishes itself.
        assertTrue(a.isFinishing());
    }

    // NR-20: the rent form names the first missing field; a refused listing keeps the form open
    @Test
    public void rentFormNamesEachMissingFieldAndSendsTheListing() throws Exception {
        // The backend refuses the listing, so the form must stay open.
        reply("submit_rent", "{\"result\":\"false\",\"msg\":\"no\"}");
        SharedPreferencesUtils.saveStringData(app, "uid", "55");
        RentActivity a = open(RentActivity.class);
        int[] fields = {R.id.etTitle, R.id.etCity, R.id.etAddress, R.id.etRent, R.id.etDeposit, R.id.etContacts, R.id.etPhone};
        String[] messages = {"请填写标题", "请填写城市", "请填写详细地址", "请填写租金", "请填写押金", "请填写联系人", "请填写联系电话"};
        // Each round taps commit, expects the toast for the next empty field, then fills it with
        // "x" plus its index. The fields are therefore checked in this order: title first, phone
        // last.
        for (int i = 0; i < fields.length; i++) {
            tap(a, R.id.tvCommit);
            assertEquals(messages[i], toastText());
            type(a, fields[i], "x" + i);
        }
        tap(a, R.id.tvCommit);
        String body = request("submit_rent").body;
        // The body must contain a renting_date part and the last field's value "x6".
        assertTrue(body, body.contains("name=\"renting_date\"") && body.contains("x6"));
        settle();
        assertTrue(!a.isFinishing());
    }

    // NR-20: a full-size camera photo on the rent form goes out shrunk, not decoded at full size
    @Test
    public void rentPhotoIsSentShrunk() throws Exception {
        reply("submit_rent", "{\"result\":\"false\",\"msg\":\"no\"}");
        RentActivity a = open(RentActivity.class);
        // A 4000x3000 JPEG stands for a full-size camera photo.
        File photo = tmp.newFile("camera.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(a.findViewById(R.id.ivClick));
        // The picker result carries the photo path under select_result, as a one-item list.
        shadowOf(a).receiveResult(awaitStarted(a), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        for (int id : new int[] {R.id.etTitle, R.id.etCity, R.id.etAddress, R.id.etRent, R.id.etDeposit, R.id.etContacts, R.id.etPhone}) {
            type(a, id, "x");
        }
        tap(a.findViewById(R.id.tvCommit));
        // The uploaded image's file name is taken from the multipart header of its images part.
        Matcher sent = Pattern.compile("name=\"images\"; filename=\"([^\"]+)\"").matcher(request("submit_rent").body);
        assertTrue(sent.find());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The sent file is looked up under that name in the app's cache directory, and only its
        // bounds are decoded.
        BitmapFactory.decodeFile(new File(app.getCacheDir(), sent.group(1)).getPath(), bounds);
        // The 4000-pixel width must come out at 1280 or less.
        assertTrue(bounds.outWidth + "x" + bounds.outHeight, bounds.outWidth > 0 && bounds.outWidth <= 1280);
    }
}
