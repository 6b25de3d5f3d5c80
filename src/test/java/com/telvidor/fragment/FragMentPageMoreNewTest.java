/*
 * Drives MainActivity through its fifth tab and checks what the page shows and which activity each
 * entry starts. Login state is written straight into the config preferences. openMeTab marks the
 * first-run guides as shown, seeds one default news tab, builds the activity with from=start,
 * dismisses any dialog it raised, then clicks tab index 4. Each test registers its replies before
 * openMeTab, so they are in place for requests the page sends while opening. main keeps the
 * controller so a test can pause and resume the activity and make the page read the new state.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evvenia.update.AppUpdateService;
import com.telvidor.bean.NewsTypeInfo;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.AttentionAndFansActivity;
import com.telvidor.opencard.CollectionActivity;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RechargeRecordActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import testsupport.AppTestCase;

/** FR-05, FR-06, FR-07: the "Me" tab of the main screen. */
public class FragMentPageMoreNewTest extends AppTestCase {

    /**
     * Writes the login flag and the user fields into the config preferences. uid is 77 when logged
     * in and empty otherwise, while nickname and phone are written in both cases. commit, unlike
     * apply, makes the values readable before the next call.
     */
    private void login(boolean in) {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isLogin", in).putString("uid", in ? "77" : "")
                .putString("nickname", "小林").putString("phone_number", "612345678").commit();
    }

    /**
     * Controller of the activity built by openMeTab, kept so a test can drive its lifecycle, for
     * example pause().resume() after login(true).
     */
    private ActivityController<MainActivity> main;

    private MainActivity openMeTab() throws Exception {
        // Marks both first-run guides as already shown, so no guide overlay sits over the tab
        // widget that is clicked below.
        app.getSharedPreferences("remember", Context.MODE_PRIVATE).edit()
                .putBoolean("show_menu_gudie", false).putBoolean("show_home_gudie", false).commit();
        // Seeds the news tab table with a single default tab, so the home tab built during setup
        // has a tab to show.
        NewsTypeInfo t = new NewsTypeInfo();
        t.setType_name("头条");
        t.setIs_default(true);
        DataBaseManager.getInstance().updateNewsTab(Collections.singletonList(t));
        connectAdvertisementService();
        // setup() takes the activity through create, start and resume, with from=start in the
        // launch intent.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("from", "start")).setup();
        MainActivity a = main.get();
        // Lets the work started during setup finish, so any dialog it opens exists before the
        // check below.
        settle();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss(); // MainActivity's own update prompt
        }
        ((FragmentTabHost) a.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        // Runs the tasks posted to the main looper, so the tab's fragment is attached before the
        // test looks up its views.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return a;
    }

    // FR-05
    @Test
    public void mePageShowsTheUserAndGatesTheOwnLists() throws Exception {
        // Logged out first, so the header shows 还没有账号 and each listed entry leads to
        // UserLoginActivity instead of its own screen.
        login(false);
        reply("user_details", "{\"result\":true,\"data\":{\"user_id\":\"77\",\"dynamic\":\"4\",\"focus\":\"5\",\"fans\":\"6\"}}");
        MainActivity a = openMeTab();
        assertTrue(shows(a.getWindow().getDecorView(), "还没有账号"));
        for (int id : new int[]{R.id.ll_order, R.id.ll_collection, R.id.ll_history, R.id.ll_message, R.id.recharge_history}) {
            a.findViewById(id).performClick();
            assertEquals(UserLoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        }
        // Tapping recharge_history while logged out must not send the recharge records request.
        assertTrue(backend.requests("simcard_charges").isEmpty());

        login(true);
        // Pausing and resuming makes the page read the new login state. The user_details reply
        // registered at the start supplies the counts 4, 5 and 6.
        main.pause().resume();
        View root = a.getWindow().getDecorView();
        // The counts appear only after the reply arrives, so the test waits for the fans line
        // before checking the other fields.
        until(() -> shows(root, "粉丝   6"));
        assertTrue(shows(root, "小林") && shows(root, "关注   5") && shows(root, "动态   4"));
        // The first user_details request carries uid=77, taken from the preferences written by
        // login(true).
        assertTrue(backend.requests("user_details").get(0).rawPath.contains("uid=77"));

        a.findViewById(R.id.ll_collection).performClick();
        assertEquals(CollectionActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        a.findViewById(R.id.tvFans).performClick();
        Intent fans = awaitStarted(a);
        assertEquals(AttentionAndFansActivity.class.getName(), fans.getComponent().getClassName());
        // pos 1 selects the fans list of AttentionAndFansActivity, and userId is the logged-in
        // uid.
        assertEquals(1, fans.getIntExtra("pos", -1));
        assertEquals("77", fans.getStringExtra("userId"));

    }

    // FR-06: a newer version opens the update dialog; cancel remembers the prompt, update downloads into the app's files.
    @Test
    public void versionCheckOffersTheUpdate() throws Exception {
        // Installed version 3.1 against the server's 3.2, so the server version is newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.1";
        reply("get_app_version", "{\"result\":true,\"data\":{\"version_Android\":\"3.2\","
                + "\"url_AppStore_Android\":\"http://x/a.apk\",\"is_force_update_Android\":\"0\"}}");
        MainActivity a = openMeTab();
        // Setting prompt_update to -1 before the click lets the test see the cancel button write
        // 1.
        SharedPreferencesUtils.saveIntData(app, "prompt_update", -1);
        View check = a.findViewById(R.id.more_check_version);
        assertTrue(check.isShown());

        check.performClick();
        // A count of 2 means the click sent its own request on top of the one sent while opening.
        // The wait also needs a showing dialog that has a cancel button.
        until(() -> backend.requests("get_app_version").size() == 2 && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.version_cancle) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(shows(a.getWindow().getDecorView(), "3.2"));
        d.findViewById(R.id.version_cancle).performClick();
        assertFalse(d.isShowing());
        // Cancelling the dialog stores 1 under prompt_update.
        assertEquals(1, SharedPreferencesUtils.getIntData(app, "prompt_update", -1));

        check.performClick();
        // The second click must open a new dialog rather than the cancelled one, this time with an
        // update button.
        until(() -> backend.requests("get_app_version").size() == 3 && ShadowDialog.getLatestDialog() != d
                && ShadowDialog.getLatestDialog().findViewById(R.id.version_update) != null);
        // External storage is reported as mounted before update is tapped.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.version_update).performClick();
        Intent service;
        // Other services may have been started earlier, so the loop skips their intents until it
        // reaches the update service's intent.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(AppUpdateService.class.getName()));
        assertEquals("http://x/a.apk", service.getStringExtra(AppUpdateService.EXTRA_URL));
        // into the app's own files, where no other app can swap the APK before it is installed
        assertEquals(new java.io.File(app.getFilesDir(), "EvveNia.apk").getAbsolutePath(),
                service.getStringExtra(AppUpdateService.EXTRA_SAVE_PATH));
    }

    // FR-06: versions are compared part by part, so 3.10 is newer than 3.9.
    @Test
    public void aTwoDigitVersionPartIsNewer() throws Exception {
        // Parts compared one by one give 3 = 3 and then 10 > 9, so the server's 3.10 counts as
        // newer. A plain string comparison would put "3.10" before "3.9", because '1' < '9'.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.9";
        reply("get_app_version", "{\"result\":true,\"data\":{\"version_Android\":\"3.10\","
                + "\"url_AppStore_Android\":\"http://x/a.apk\",\"is_force_update_Android\":\"0\"}}");
        MainActivity a = openMeTab();
        // Remembers the dialog present before the tap, so the wait below only passes on a dialog
        // opened by the version check.
        Dialog first = ShadowDialog.getLatestDialog();
        tap(a.findViewById(R.id.more_check_version));
        until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    // FR-07: records open the record list; none gives a dialog; a failed reply says 数据异常.
    @Test
    public void rechargeHistoryByItsReply() throws Exception {
        login(true);
        // One recharge record whose money is 10.
        reply("simcard_charges", "{\"result\":true,\"data\":[{\"money\":\"10\",\"phone_number\":\"612345678\",\"time\":\"2025-03-01\"}]}");
        MainActivity a = openMeTab();
        a.findViewById(R.id.recharge_history).performClick();
        // The username in the request body is the phone number that login stored.
        assertEquals("612345678", JSONObject.parseObject(request("simcard_charges").body).getString("username"));
        assertEquals(RechargeRecordActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // The records from the reply are left in the static Constants.rechargeRecordDitla list,
        // and the first record's money is 10.
        assertEquals("10", Constants.rechargeRecordDitla.get(0).money);

        // An empty data array gives a dialog instead of a new screen.
        reply("simcard_charges", "{\"result\":true,\"data\":[]}");
        a.findViewById(R.id.recharge_history).performClick();
        until(() -> backend.requests("simcard_charges").size() == 2);
        // After the second request is seen, settling lets the dialog built from its reply appear.
        settle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂时没有充值记录"));

        // A reply with result false and no data ends in a toast rather than a dialog or a screen.
        reply("simcard_charges", "{\"result\":false}");
        a.findViewById(R.id.recharge_history).performClick();
        until(() -> "数据异常".equals(toastText()));
    }
}
