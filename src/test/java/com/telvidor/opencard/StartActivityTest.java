/*
 * Launches the start screen under several conditions and checks where it leads. It asks for
 * permissions, requests ads, the euro rate and the news categories, and stores the rate and the
 * categories. It then starts the guide pages, or the main screen once the "remember" preference
 * holds "no" under frist. A clipboard text carrying the app marker with cutid and userid opens a
 * bargain page instead, and the clipboard is then emptied. A denied permission finishes the screen
 * with no request sent. The guide writes the first-run flag itself, and its last page opens the
 * main screen.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.telvidor.aitao.BargainActivity;
import com.telvidor.aitao.BargainActivityApp;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

/** SZ-01: the app's start: launch screen, categories and rate stored, first run to the guide pages. */
public class StartActivityTest extends AppTestCase {

    /**
     * Puts text on the system clipboard for the start screen to read on launch, and returns the
     * manager so a test can check that the text was cleared.
     */
    private ClipboardManager clipboard(String text) {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        return cm;
    }

    @Test
    public void firstRunStoresTheCategoriesAndOpensTheGuide() throws Exception {
        reply("get_advertisement_v2", "{\"result\":true,\"data\":[{\"id\":\"1\",\"title\":\"充值\",\"image\":\"a.jpg\","
                + "\"detail_id\":\"1\",\"end_time\":\"2030-12-31 23:59:59\",\"type\":\"4\"}]}");
        reply("get_euro_rate", "{\"result\":true,\"rate\":7.85}");
        reply("article/new_article_type", "{\"result\":true,\"data\":[{\"type_name\":\"头条\",\"is_default\":true},"
                + "{\"type_name\":\"体育\",\"is_default\":false}]}");
        // Only this test connects the advertisement service before launch; the next test opens the
        // screen without it.
        connectAdvertisementService();

        // awaitStarted yields the intent started by the launch screen, and the two request calls
        // confirm that the categories and the rate were asked for.
        Intent next = awaitStarted(open(StartActivity.class));
        request("article/new_article_type");
        request("get_euro_rate");

        assertEquals(BootPageActivity.class.getName(), next.getComponent().getClassName());
        // The categories are stored as one string, so finding the non-default name in it shows the
        // whole list was saved.
        assertTrue(SharedPreferencesUtils.getStringData(app, "categorieslist", "").contains("体育"));
        // The numeric rate 7.85 is stored in string form.
        assertEquals("7.85", SharedPreferencesUtils.getStringData(app, "euroToRmbRate", ""));
    }

    // SZ-01: ads that arrive before the ad service is bound still lead on, and the launch screen closes
    @Test
    public void adsBeforeTheServiceIsBoundStillOpenTheGuide() throws Exception {
        // An empty ad list and no connected service still lead to the guide.
        reply("get_advertisement_v2", "{\"result\":true,\"data\":[]}");
        StartActivity start = open(StartActivity.class);
        Intent next = awaitStarted(start);
        assertEquals(BootPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void refusingAPermissionClosesTheApp() throws Exception {
        // With CAMERA denied, the screen requests permissions using request code 9999.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        StartActivity start = open(StartActivity.class);
        assertEquals(9999, shadowOf(start).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());

        // The denial is fed back by calling the result method directly with the same request code.
        start.onRequestPermissionsResult(9999, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();

        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // The request list is the failure message, so any stray call is shown.
        assertTrue(backend.requests().toString(), backend.requests().isEmpty());
    }

    @Test
    public void clipboardBargainLinkOpensTheBargainAndBackReturnsToTheStart() throws Exception {
        // Stored uid 5 differs from userid 9 in the first link and equals userid 5 in the second,
        // which picks which bargain page opens.
        SharedPreferencesUtils.saveStringData(app, "uid", "5");
        // Another user's link: their bargain page, with the sharer's id.
        ClipboardManager cm = clipboard("{\"$_youxingapp\":\"\",\"cutid\":\"77\",\"userid\":\"9\"}");
        StartActivity start = open(StartActivity.class);
        Intent next = awaitStarted(start);
        // Another user's link opens BargainActivityApp with the cutid as id and the sharer as
        // user_id.
        assertEquals(BargainActivityApp.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("id"));
        assertEquals("9", next.getStringExtra("user_id"));
        // The start screen empties the clipboard after reading the link.
        assertEquals("", cm.getText().toString());
        assertTrue(start.isFinishing());

        // The bargain page is built from the started intent, so its Back can be tested on the real
        // screen.
        BargainActivityApp bargain = Robolectric.buildActivity(BargainActivityApp.class, next).setup().get();
        settle();
        bargain.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(bargain).getNextStartedActivity().getComponent().getClassName());

        // The user's own link: the own bargain page; Back returns to the start too.
        clipboard("{\"$_youxingapp\":\"\",\"cutid\":\"78\",\"userid\":\"5\"}");
        next = awaitStarted(open(StartActivity.class));
        // userid 5 matches the stored uid, so the own-bargain screen opens with cutid 78.
        assertEquals(BargainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("78", next.getStringExtra("id"));
        BargainActivity own = Robolectric.buildActivity(BargainActivity.class, next).setup().get();
        settle();
        own.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badLinkAndFailedAdsStillOpenMainForAReturningUser() throws Exception {
        // frist set to no marks a returning user, so the start screen goes to MainActivity rather
        // than the guide.
        app.getSharedPreferences("remember", 0).edit().putString("frist", "no").commit();
        // The text carries the marker but is not valid JSON, so no bargain page opens.
        clipboard("$_youxingapp{broken");
        // The PushType extra is passed on to the main screen together with from=start.
        StartActivity start = open(StartActivity.class, new Intent(app, StartActivity.class).putExtra("PushType", "3"));

        Intent next = awaitStarted(start);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("PushType"));
        assertEquals("start", next.getStringExtra("from"));
        assertTrue(start.isFinishing());
        // No ad reply is registered, yet the ad request is made exactly once and the main screen
        // still opens.
        assertEquals(1, backend.requests("get_advertisement_v2").size());
    }

    @Test
    public void guideMarksTheFirstRunDoneAndItsLastPageOpensMain() throws Exception {
        BootPageActivity guide = open(BootPageActivity.class);
        // Opening the guide already writes no under frist.
        assertEquals("no", app.getSharedPreferences("remember", 0).getString("frist", "yes"));
        ViewPager pager = guide.findViewById(R.id.bootpage_viewpager);
        // The guide has five pages; setCurrentItem without smooth scrolling jumps straight to
        // index 4.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        settle();

        View last = null;
        // The view taken is the second child of any page that has more than one child; if no page
        // has one, last stays null and the click throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            if (page.getChildCount() > 1) {
                last = page.getChildAt(1);
            }
        }
        last.performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("from"));
        assertTrue(guide.isFinishing());
    }
}
