/*
 * Exercises the home screen: the tab host and drawer, the first-run guides and privacy consent,
 * the version check with its update download, the located city and weather in the drawer, and the
 * Youyi and CSQ top-up forms. The top-up forms post set_payrecharge_ordor and open
 * PayRechargeOnlineActivity. Each test starts from the @Before state and opens the screen with
 * from=start. That state has the news tabs seeded, both guides switched off and PROMPTUPDATE at 1.
 * Tests that need the guide or the update dialog undo those settings first.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.TextView;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evvenia.update.AppUpdateService;
import com.telvidor.bean.NewsTypeInfo;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;

import testsupport.AppTestCase;

public class MainActivityTest extends AppTestCase {

    /**
     * Seeds one default news tab, marks both guides as seen so they stay hidden, and sets
     * PROMPTUPDATE to 1. The update tests reset it to 0 to get the dialog.
     */
    @Before
    public void seedNewsTabsAndSkipTheGuide() {
        NewsTypeInfo t = new NewsTypeInfo();
        t.setType_name("头条");
        t.setIs_default(true);
        DataBaseManager.getInstance().updateNewsTab(Collections.singletonList(t));
        app.getSharedPreferences("remember", Context.MODE_PRIVATE).edit()
                .putBoolean("show_menu_gudie", false).putBoolean("show_home_gudie", false).commit();
        SharedPreferencesUtils.saveIntData(app, MainActivity.PROMPTUPDATE, 1);
        connectAdvertisementService();
    }

    /**
     * Opens MainActivity with from=start and merges in any extra keys, then settles before
     * returning so the test reads views after queued work has run.
     */
    private MainActivity openMain(Intent extras) throws Exception {
        Intent i = new Intent(app, MainActivity.class).putExtra("from", "start");
        if (extras != null) {
            i.putExtras(extras);
        }
        MainActivity a = open(MainActivity.class, i);
        settle();
        return a;
    }

    // FM-01
    @Test
    public void tabsSitInTheTabWidgetAndAPushedTabIsAppliedOnce() throws Exception {
        // PushType 3 selects tab index 2 at start-up.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("from", "start").putExtra("PushType", "3")).setup();
        settle();
        MainActivity a = c.get();
        FragmentTabHost host = a.findViewById(android.R.id.tabhost);
        assertEquals(5, host.getTabWidget().getTabCount());
        // A positive height shows the widget was laid out inside the tab host.
        assertTrue(host.getTabWidget().getHeight() > 0);
        assertEquals(2, host.getCurrentTab());
        DrawerLayout drawer = a.findViewById(R.id.dl_layout);
        // The drawer stays locked shut on the pushed tab and unlocks only once tab 0 is chosen.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));

        host.getTabWidget().getChildTabViewAt(4).performClick();
        assertEquals("我的", host.getCurrentTabTag());
        // Pausing and resuming must keep the user's choice of tab 4. Reapplying the pushed tab
        // would move back to index 2.
        c.pause().resume();
        assertEquals(4, host.getCurrentTab());

        host.getTabWidget().getChildTabViewAt(0).performClick();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));

        // The first back press only shows the press-again toast and leaves the activity running.
        // The second press finishes it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toastText());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFirstRunGuideWalksThroughDrawerAndHomeToThePrivacyConsent() throws Exception {
        // Clearing the remember preferences undoes @Before, so both guides appear.
        app.getSharedPreferences("remember", Context.MODE_PRIVATE).edit().clear().commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("from", "start")).setup();
        c.windowFocusChanged(true);
        MainActivity a = c.get();
        DrawerLayout drawer = a.findViewById(R.id.dl_layout);
        // the drawer slides over frames: let it compute its scroll as a drawn frame would
        until(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(Gravity.LEFT) && shadowOf(app).getLatestPopupWindow() != null; });
        // The menu guide is the popup shown once the drawer is fully open. Its button closes the
        // drawer, and a second popup, the home guide, takes its place.
        PopupWindow menuGuide = shadowOf(app).getLatestPopupWindow();
        menuGuide.getContentView().findViewById(R.id.ib_i_konw).performClick();
        until(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(Gravity.LEFT) && shadowOf(app).getLatestPopupWindow() != menuGuide; });
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ib_i_konw).performClick();
        // Dismissing the home guide brings up the privacy consent dialog. Its text link opens the
        // privacy page, and tv_finish stores both guides as seen.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tishi_content).performClick();
        Intent privacy = awaitStarted(a);
        assertEquals(WebTxtActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("yingsi", privacy.getStringExtra("type"));
        consent.findViewById(R.id.tv_finish).performClick();
        assertFalse(app.getSharedPreferences("remember", Context.MODE_PRIVATE).getBoolean("show_menu_gudie", true));
        assertFalse(app.getSharedPreferences("remember", Context.MODE_PRIVATE).getBoolean("show_home_gudie", true));
    }

    // FM-02
    @Test
    public void aNewerOnlineVersionShowsTheUpdateDialogAndCancelIsRemembered() throws Exception {
        // An installed 3.1 against an online 3.2, with PROMPTUPDATE at 0, makes the dialog show
        // and sets is_upgrade.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.1";
        SharedPreferencesUtils.saveIntData(app, MainActivity.PROMPTUPDATE, 0);
        reply("get_app_version", "{\"result\":true,\"data\":{\"version_Android\":\"3.2\","
                + "\"url_AppStore_Android\":\"http://x/a.apk\",\"is_force_update_Android\":\"0\"}}");
        openMain(null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(SharedPreferencesUtils.getBooleanData(app, "is_upgrade", false));
        d.findViewById(R.id.version_cancle).performClick();
        // Cancel writes PROMPTUPDATE back to 1, the same value @Before uses.
        assertEquals(1, SharedPreferencesUtils.getIntData(app, MainActivity.PROMPTUPDATE, 0));
        assertFalse(d.isShowing());
    }

    // FM-02: the update button downloads the APK from the version's address and hands it to the installer.
    @Test
    public void theUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.1";
        SharedPreferencesUtils.saveIntData(app, MainActivity.PROMPTUPDATE, 0);
        reply("get_app_version", "{\"result\":true,\"data\":{\"version_Android\":\"3.2\","
                + "\"url_AppStore_Android\":\"" + backend.url() + "apk/EvveNia-3.2.apk\",\"is_force_update_Android\":\"0\"}}");
        reply("apk/EvveNia-3.2.apk", "PK-new-version");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openMain(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.version_update).performClick();
        Intent download;
        // Other services may start first, so started services are drained until the update service
        // appears. If it never does, the loop reaches a null intent and throws.
        do {
            download = shadowOf(app).getNextStartedService();
        } while (!AppUpdateService.class.getName().equals(download.getComponent().getClassName()));
        // The APK is saved as EvveNia.apk in the app's files directory, whatever the download URL
        // names it.
        assertEquals(new java.io.File(app.getFilesDir(), "EvveNia.apk").getAbsolutePath(),
                download.getStringExtra(AppUpdateService.EXTRA_SAVE_PATH));
        // Robolectric only records started services and does not run them, so this one is created
        // and given its start command by hand.
        Robolectric.buildService(AppUpdateService.class, download).create().startCommand(0, 1);

        Intent[] install = new Intent[1];
        // The installer intent is an ACTION_VIEW with the APK MIME type and a content URI. Reading
        // through that URI must return exactly the bytes served for the APK path.
        until(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(install[0].getData())) {
            assertEquals("PK-new-version", new String(in.readAllBytes(), "UTF-8"));
        }
        assertEquals("下载完成", toastText());
    }

    // FM-03
    @Test
    public void theDrawerShowsTheLocatedCityAndItsWeather() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // Latitude 40.4 and longitude -3.7 from the network provider feed both the geocoder and
        // the weather request.
        here.setLatitude(40.4);
        here.setLongitude(-3.7);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Of the two results, only the one typed locality supplies the city name; the route entry
        // is skipped.
        reply("maps/api/geocode/json", "{\"results\":[{\"types\":[\"route\"],\"address_components\":[{\"long_name\":\"Calle\"}]},"
                + "{\"types\":[\"locality\",\"political\"],\"address_components\":[{\"long_name\":\"马德里\"}]}]}");
        reply("weather/get_weather_v2", "{\"rate_CNY\":\"7.8\",\"rate_USD\":\"1.08\",\"weather\":[{\"icon\":\"01d\","
                + "\"description\":\"sunny\"}],\"main\":{\"temp\":\"293.65\",\"humidity\":\"40\"},\"wind\":{\"speed\":\"3.5\"}}");
        MainActivity a = openMain(null);
        // Waiting for the RMB label shows the weather reply has been applied. The city name is
        // also saved in DataBaseManager.
        until(() -> "7.8 RMB".equals(((TextView) a.findViewById(R.id.tv_rmb)).getText().toString()));
        assertEquals("马德里", ((TextView) a.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("马德里", DataBaseManager.getInstance().getCityName());
        // The reply's temp of 293.65 is shown as 20°, and the description sunny is capitalised.
        // The wind and humidity labels begin with the raw values followed by their units.
        assertEquals("20°", ((TextView) a.findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals("Sunny", ((TextView) a.findViewById(R.id.iv_weather)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_wind_power)).getText().toString().startsWith("3.5m/s"));
        assertTrue(((TextView) a.findViewById(R.id.tv_humidity)).getText().toString().startsWith("40%"));
        String weather = backend.requests("weather/get_weather_v2").get(0).query;
        // Latitude is sent as country and longitude as city.
        assertTrue(weather, weather.startsWith("country=40.4&city=-3.7"));
        // the menu button turns the drawer blue; the blue temperature keeps a ground it shows on
        a.findViewById(R.id.ib_menu).performClick();
        android.view.View ground = a.findViewById(R.id.tv_temperature);
        // Walks up from the label to the nearest ancestor whose background is a plain
        // ColorDrawable. If none has one, the walk leaves the view tree and the cast or the null
        // parent throws.
        while (!(ground.getBackground() instanceof android.graphics.drawable.ColorDrawable)) {
            ground = (android.view.View) ground.getParent();
        }
        assertFalse(((android.graphics.drawable.ColorDrawable) ground.getBackground()).getColor()
                == ((TextView) a.findViewById(R.id.tv_temperature)).getCurrentTextColor());
    }

    // FM-04
    @Test
    public void youyiTopUpPostsTheOrderAndOpensPayment() throws Exception {
        // uid and phone_number from the config preferences become user_id and username in the
        // order.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("uid", "77").putString("phone_number", "600111222").commit();
        reply("set_payrecharge_ordor", "{\"result\":\"true\",\"id\":\"O9\",\"bank_discount\":\"1\","
                + "\"weixin_discount\":\"0.98\",\"zhifubao_discount\":\"0.97\",\"rate\":\"7.8\",\"service\":\"0.5\"}");
        MainActivity a = openMain(null);
        ((EditText) a.findViewById(R.id.youyi_etwithdel)).setText("612 345 678");
        // youyi_tv_3 picks 20.00. The charge button stays off, even with a valid number, until the
        // box is ticked.
        a.findViewById(R.id.youyi_tv_3).performClick();
        Button charge = a.findViewById(R.id.youyi_btn_charge);
        assertFalse(charge.isEnabled());
        ((CheckBox) a.findViewById(R.id.youyi_cb)).setChecked(true);
        assertTrue(charge.isEnabled());
        charge.performClick();

        Intent pay = awaitStarted(a);
        assertEquals(PayRechargeOnlineActivity.class.getName(), pay.getComponent().getClassName());
        // The number reaches payment with its spaces removed. The order is posted with platform 1
        // and prefix 34.
        assertEquals("612345678", pay.getStringExtra("phonenum"));
        assertEquals("20.00", pay.getStringExtra("much"));
        assertEquals("O9", pay.getStringExtra("id"));
        JSONObject body = new JSONObject(request("set_payrecharge_ordor").body);
        assertEquals("600111222", body.getString("username"));
        assertEquals("77", body.getString("user_id"));
        assertEquals("1", body.getString("platform"));
        assertEquals("34", body.getString("prefix"));
    }

    // FM-04: after a top-up the drawer offers the returning user's tiles, which must choose the amount too.
    @Test
    public void aReturningUsersTileChoosesTheAmountAndTopsUp() throws Exception {
        // A saved phonenum marks a returning user, so the drawer shows the notfirst tile
        // container.
        SharedPreferencesUtils.saveStringData(app, "phonenum", "612345678");
        reply("set_payrecharge_ordor", "{\"result\":\"true\",\"id\":\"O7\"}");
        MainActivity a = openMain(null);
        DrawerLayout drawer = a.findViewById(R.id.dl_layout);
        drawer.openDrawer(Gravity.LEFT);
        until(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(Gravity.LEFT); });
        assertTrue(a.findViewById(R.id.csq_recharge_notfirst_container).isShown());
        tap(a.findViewById(R.id.csq_recharge_tv_3));
        ((CheckBox) a.findViewById(R.id.csq_cb)).setChecked(true);
        Button charge = a.findViewById(R.id.csq_btn_charge);
        assertTrue(charge.isEnabled());
        tap(charge);
        // csq_recharge_tv_3 picks 15.00, which is sent as charge_type and passed to payment as
        // much.
        assertEquals("15.00", new JSONObject(request("set_payrecharge_ordor").body).getString("charge_type"));
        Intent pay = awaitStarted(a);
        assertEquals("612345678", pay.getStringExtra("phonenum"));
        assertEquals("15.00", pay.getStringExtra("much"));
    }

    @Test
    public void topUpChecksEnableTheButtonsOnlyForAValidEntry() throws Exception {
        MainActivity a = openMain(null);
        Button youyi = a.findViewById(R.id.youyi_btn_charge);
        ((CheckBox) a.findViewById(R.id.youyi_cb)).setChecked(true);
        // A tile clicked with no number or with 8 digits leaves the button off, and 10 digits turn
        // it on. The button is checked again on each tile click.
        a.findViewById(R.id.youyi_tv_1).performClick();
        ((EditText) a.findViewById(R.id.youyi_etwithdel)).setText("61234567");
        a.findViewById(R.id.youyi_tv_1).performClick();
        assertFalse(youyi.isEnabled());
        ((EditText) a.findViewById(R.id.youyi_etwithdel)).setText("6123456789");
        a.findViewById(R.id.youyi_tv_1).performClick();
        assertTrue(youyi.isEnabled());

        // CSQ: number and amount first, the box ticked last must still enable the button
        Button csq = a.findViewById(R.id.csq_btn_charge);
        ((EditText) a.findViewById(R.id.csq_etwithdel)).setText("");
        a.findViewById(R.id.csq_tv_2).performClick();
        ((CheckBox) a.findViewById(R.id.csq_cb)).setChecked(true);
        // For CSQ, an empty number keeps the button off even with an amount and the box ticked. An
        // 11-digit number starting with 33 plus an amount is enabled only when the box is ticked
        // after them.
        assertFalse(csq.isEnabled());
        ((CheckBox) a.findViewById(R.id.csq_cb)).setChecked(false);
        ((EditText) a.findViewById(R.id.csq_etwithdel)).setText("33612345678");
        a.findViewById(R.id.csq_tv_2).performClick();
        assertFalse(csq.isEnabled());
        ((CheckBox) a.findViewById(R.id.csq_cb)).setChecked(true);
        assertTrue(csq.isEnabled());
    }

    @Test
    public void aRefusedTopUpShowsTheServersMessage() throws Exception {
        reply("set_payrecharge_ordor", "{\"result\":\"false\",\"msg\":\"号码不是友谊号码\"}");
        MainActivity a = openMain(null);
        ((EditText) a.findViewById(R.id.csq_etwithdel)).setText("612345678");
        a.findViewById(R.id.csq_tv_4).performClick();
        ((CheckBox) a.findViewById(R.id.csq_cb)).setChecked(true);
        a.findViewById(R.id.csq_btn_charge).performClick();
        JSONObject body = new JSONObject(request("set_payrecharge_ordor").body);
        // CSQ orders go out as platform 2, and csq_tv_4 gives a charge_type starting with 20. A
        // false result shows the server's msg in a dialog.
        assertEquals("2", body.getString("platform"));
        assertEquals("20", body.getString("charge_type").substring(0, 2));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "号码不是友谊号码"));
    }
}
