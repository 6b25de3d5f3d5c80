/*
 * Tests the profile field editors, which all save through the shared bt_pay button. Each test sets
 * a field and saves, then checks the decoded request body, the stored preferences, the toast and
 * whether the editor finished. Empty fields must be refused with a toast, and a refused reply must
 * leave nothing stored. The last three tests check that no loading dialog stays up: one saves
 * while offline, and two tap twice quickly after a refused save.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import testsupport.AppTestCase;

/** FM-26: the profile field editors opened from UserInfoActivity. */
public class ModifyProfileTest extends AppTestCase {

    /**
     * Runs before every test so each editor finds uid "42", which the nickname body check expects.
     */
    @Before
    public void signedIn() {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
    }

    /** Taps the layout's save button (android:onClick="save"), past CommonUtils' double-tap guard. */
    private static void save(Activity a) throws Exception {
        // Setting the static lastClickTime to 0 makes every click look long after the previous
        // one, so several saves in one test are not dropped. The reflection depends on that exact
        // field name.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        a.findViewById(R.id.bt_pay).performClick();
    }

    private String body(String path) throws Exception {
        // Decodes percent-escaped bodies so contains checks can match Chinese text and plain
        // numbers alike.
        return URLDecoder.decode(request(path).body, "UTF-8");
    }

    // FM-26
    @Test
    public void nicknameGenderAndSignatureAreSavedOnTheServerAndLocally() throws Exception {
        reply("modify_nickname", "{\"result\":\"true\"}");
        ModifyNameActivity name = open(ModifyNameActivity.class, new Intent(app, ModifyNameActivity.class)
                .putExtra("nickname", "老王").putExtra("phonenum", "612345678"));
        ((EditText) name.findViewById(R.id.et_modify_nickname)).setText("小王");
        save(name);
        String b = body("modify_nickname");
        assertTrue(b.contains("小王") && b.contains("42"));
        // The nickname is read straight from the "config" preferences file, while the other fields
        // are read through SharedPreferencesUtils.
        assertEquals("小王", app.getSharedPreferences("config", 0).getString("nickname", ""));
        assertEquals("昵称修改成功", toastText());
        // isFinishing being true shows the editor closed itself after a successful save.
        assertTrue(name.isFinishing());

        reply("user_gender", "{\"result\":\"true\",\"msg\":\"修改成功\"}");
        // The stored "女" must preselect spinner position 1; selecting position 0 switches to "男",
        // which the request and preferences must then hold.
        SharedPreferencesUtils.saveStringData(app, "gender", "女");
        ModifyGenderActivity gender = open(ModifyGenderActivity.class);
        Spinner sex = gender.findViewById(R.id.spSex);
        assertEquals(1, sex.getSelectedItemPosition());
        sex.setSelection(0);
        save(gender);
        assertTrue(body("user_gender").contains("男"));
        assertEquals("男", SharedPreferencesUtils.getStringData(app, "gender", ""));
        assertTrue(gender.isFinishing());

        // A "false" result: the server's msg becomes the toast and nothing is stored under "sign",
        // so the empty default is returned.
        reply("user_sign", "{\"result\":\"false\",\"msg\":\"含敏感词\"}");
        ModifySignActivity sign = open(ModifySignActivity.class);
        ((EditText) sign.findViewById(R.id.et_modify_nickname)).setText("你好");
        save(sign);
        assertTrue(body("user_sign").contains("你好"));
        assertEquals("含敏感词", toastText());
        assertEquals("", SharedPreferencesUtils.getStringData(app, "sign", ""));
    }

    @Test
    public void ageAndConstellationAreSavedAndEmptyFieldsRefused() throws Exception {
        reply("user_age", "{\"result\":\"true\",\"msg\":\"ok\"}");
        ModifyAgeActivity age = open(ModifyAgeActivity.class);
        EditText ageField = age.findViewById(R.id.et_modify_nickname);
        // The empty age is refused with a toast first, then the same screen saves "31".
        ageField.setText("");
        save(age);
        assertEquals("年龄不能为空", toastText());
        ageField.setText("31");
        save(age);
        assertTrue(body("user_age").contains("31"));
        assertEquals("31", SharedPreferencesUtils.getStringData(app, "age", ""));

        reply("user_constellation", "{\"result\":\"true\",\"msg\":\"ok\"}");
        ModifyConstellationActivity cons = open(ModifyConstellationActivity.class);
        ((Spinner) cons.findViewById(R.id.spCons)).setSelection(1);
        save(cons);
        assertTrue(body("user_constellation").contains("金牛座"));
        assertEquals("金牛座", SharedPreferencesUtils.getStringData(app, "constellation", ""));

        ModifyNameActivity name = open(ModifyNameActivity.class);
        ((EditText) name.findViewById(R.id.et_modify_nickname)).setText("");
        save(name);
        assertEquals("昵称不能为空", toastText());
        ModifySignActivity sign = open(ModifySignActivity.class);
        ((EditText) sign.findViewById(R.id.et_modify_nickname)).setText("");
        save(sign);
        assertEquals("个性签名不能为空", toastText());
    }

    @Test
    public void anOfflineSaveLeavesNoSpinner() throws Exception {
        // A null active network makes the device look offline to anything that asks
        // ConnectivityManager.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ModifyConstellationActivity cons = open(ModifyConstellationActivity.class);
        tap(cons.findViewById(R.id.bt_pay));
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was ever shown or the latest one is already dismissed.
        assertTrue(shown == null || !shown.isShowing());
        ModifyGenderActivity gender = open(ModifyGenderActivity.class);
        tap(gender.findViewById(R.id.bt_pay));
        shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }

    // FM-26: saving again right after a refused nickname leaves no loading dialog up
    @Test
    public void aQuickSecondSaveOfTheNicknameLeavesNoLoadingDialog() throws Exception {
        reply("modify_nickname", "{\"result\":\"false\",\"msg\":\"昵称已存在\"}");
        ModifyNameActivity name = open(ModifyNameActivity.class, new Intent(app, ModifyNameActivity.class).putExtra("nickname", "老王"));
        tap(name.findViewById(R.id.bt_pay));
        // Waits for the refusal toast so the first save's reply is handled before the second tap.
        until(() -> "昵称已存在".equals(toastText()));
        tap(name.findViewById(R.id.bt_pay));
        // ProgressBarMannager is a singleton, so its dialog state is checked app-wide rather than
        // per activity.
        assertFalse(ProgressBarMannager.getInstance().isDialogShowing());
    }

    // FM-26: saving again right after a refused signature leaves no loading dialog up
    @Test
    public void aQuickSecondSaveOfTheSignatureLeavesNoLoadingDialog() throws Exception {
        reply("user_sign", "{\"result\":\"false\",\"msg\":\"含敏感词\"}");
        ModifySignActivity sign = open(ModifySignActivity.class);
        ((EditText) sign.findViewById(R.id.et_modify_nickname)).setText("你好");
        tap(sign.findViewById(R.id.bt_pay));
        until(() -> "含敏感词".equals(toastText()));
        tap(sign.findViewById(R.id.bt_pay));
        assertFalse(ProgressBarMannager.getInstance().isDialogShowing());
    }
}
