/*
 * Covers the profile screen, which reads the user from the config preferences file and sends each
 * row to its editor. Rows are found by label text through a depth-first search of the window's
 * views, clicked, and checked through the next intent the shadow activity recorded; a null intent
 * means the tap was refused. One test uploads a new avatar through the chooser and the
 * CutPicActivity cropper, then logs out through a confirm dialog. The other checks every editor
 * row and both phone-binding cases.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvidor.youyitongxin.ActivityServiceSercet;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import testsupport.AppTestCase;

/** SZ-24: editing my profile: avatar, the edit rows, phone binding, logout. */
public class UserInfoActivityTest extends AppTestCase {

    /**
     * Mode 0 is Context.MODE_PRIVATE. The name config must match the file the activity reads, or
     * the values seeded by the tests would never reach it.
     */
    private SharedPreferences config() {
        return app.getSharedPreferences("config", 0);
    }

    /** The row whose label reads text. */
    private static View row(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the next started activity after the click, or null when the click started none; the
     * tests use null to detect refused taps. A missing label makes row return null, so the click
     * throws.
     */
    private static Intent tap(UserInfoActivity a, String label) {
        row(a.getWindow().getDecorView(), label).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The dialog's confirm button is found by the confirm string resource; assertTrue fails if no
     * view carries that text.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(clickText(dialog.getWindow().getDecorView(), app().getString(R.string.confirm)));
    }

    /**
     * Static because confirm is static and so cannot reach the instance app field.
     */
    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    // SZ-24
    @Test
    public void newAvatarIsUploadedAndLogoutClearsTheLogin() throws Exception {
        // commit() writes synchronously, so the values are in place before the activity reads them
        // on open. The key 7rechargeinfos carries the uid as a prefix and is expected to be
        // cleared at logout.
        config().edit().putString("uid", "7").putString("nickname", "小明").putString("phone_number", "612345678")
                .putBoolean("isLogin", true).putString("password", "x").putString("7rechargeinfos", "r").commit();
        // The reply carries the new avatar URL, which must end up stored under head_photo.
        reply("head_photo", "{\"result\":\"true\",\"msg\":\"头像已更新\",\"head_photo\":\"" + backend.url() + "h/7.jpg\"}");
        UserInfoActivity a = open(UserInfoActivity.class);
        View root = a.getWindow().getDecorView();
        assertTrue(shows(root, "小明") && shows(root, "612345678") && shows(root, "设置服务密码"));

        a.findViewById(R.id.ll_head_photo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        // The avatar row must start a chooser for result. The picked content Uri then has to lead
        // to a second for-result step, the CutPicActivity crop.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CutPicActivity.class.getName(), crop.intent.getComponent().getClassName());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap", jpeg.toByteArray()));
        String body = request("head_photo").body;
        // The avatar must be sent as temp_head.jpg, with the uid 7 as a whole multipart field
        // value.
        assertTrue(body.contains("name=\"head_photo\"; filename=\"temp_head.jpg\"") && body.contains("\r\n\r\n7\r\n"));
        until(() -> "头像已更新".equals(toastText()));
        assertEquals(backend.url() + "h/7.jpg", config().getString("head_photo", ""));

        assertTrue(clickText(root, "退出登录"));
        confirm();
        assertTrue(a.isFinishing());
        // Logout must finish with result code 3, not RESULT_OK (-1).
        assertEquals(3, shadowOf(a).getResultCode());
        // Every login-related key must be gone after logout, including the uid-prefixed recharge
        // key; the key name is passed as the assertion message.
        for (String key : new String[]{"uid", "nickname", "phone_number", "isLogin", "password", "7rechargeinfos"}) {
            assertFalse(key, config().contains(key));
        }
    }

    @Test
    public void eachRowOpensItsEditorAndAnUnboundPhoneLeadsToBinding() throws Exception {
        config().edit().putString("uid", "7").putString("nickname", "小明").putString("phone_number", "612345678").commit();
        UserInfoActivity a = open(UserInfoActivity.class);
        Intent name = tap(a, "昵称");
        assertEquals(ModifyNameActivity.class.getName(), name.getComponent().getClassName());
        assertEquals("小明", name.getStringExtra("nickname"));
        assertEquals("612345678", name.getStringExtra("phonenum"));
        assertEquals(ModifySignActivity.class.getName(), tap(a, "个性签名").getComponent().getClassName());
        assertEquals(ModifyGenderActivity.class.getName(), tap(a, "性别").getComponent().getClassName());
        assertEquals(ModifyAgeActivity.class.getName(), tap(a, "年龄").getComponent().getClassName());
        assertEquals(ModifyConstellationActivity.class.getName(), tap(a, "星座").getComponent().getClassName());
        Intent pw = tap(a, "修改密码");
        assertEquals(ModifyPwActivity.class.getName(), pw.getComponent().getClassName());
        assertEquals("612345678", pw.getStringExtra("phonenum"));
        Intent address = tap(a, "收货信息");
        assertEquals(ExpressInfoActivity.class.getName(), address.getComponent().getClassName());
        // The address editor must be opened with flag 0, and -1 is only the fallback if the extra
        // were missing.
        assertEquals(0, address.getIntExtra("flag", -1));
        Intent secret = tap(a, "服务密码");
        assertEquals(ActivityServiceSercet.class.getName(), secret.getComponent().getClassName());
        assertEquals("设置", secret.getStringExtra("type"));
        assertEquals("更多", secret.getStringExtra("comes_from"));
        // With a phone bound and no wx_openid, the phone row starts nothing and shows a refusal
        // toast instead.
        assertTrue(tap(a, "绑定手机") == null);
        assertEquals("非微信登录用户无法更改绑定手机号", toastText());

        // Removing the phone and adding wx_openid sets up the second case, and a fresh screen
        // reads the new values.
        config().edit().remove("phone_number").putString("wx_openid", "wx1").commit();
        UserInfoActivity unbound = open(UserInfoActivity.class);
        assertTrue(shows(unbound.getWindow().getDecorView(), "未绑定"));
        // Without a bound phone the service-secret row is hidden.
        assertEquals(View.GONE, unbound.findViewById(R.id.modifyServiceSecret).getVisibility());
        assertEquals(BindPhoneActivity.class.getName(), tap(unbound, "绑定手机").getComponent().getClassName());
        // Changing the password needs a bound phone. The tap starts nothing but shows a dialog,
        // and confirming that dialog must open BindPhoneActivity.
        assertTrue(tap(unbound, "修改密码") == null);
        confirm();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(unbound).getNextStartedActivity().getComponent().getClassName());
    }
}
