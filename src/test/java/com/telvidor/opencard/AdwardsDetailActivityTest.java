/*
 * Tests for the promotion (福利) detail screen. A WebView loads Constants.url joined with the
 * relative banner_detail_url. The share button builds a text from the title and the full URL. The
 * sign-up button depends on the stored uid: with a uid it starts BaoMingActivity, and without one
 * it saves the promotion to the "istologin" preferences and starts the login screen. The sign-up
 * bar appears only for type "3". The last test drives the page's file chooser through the
 * activity-result path.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** AB-05: a promotion (福利) page: read, share, sign up. */
public class AdwardsDetailActivityTest extends AppTestCase {

    /** As the splash ad and the home banner start it: a String id and type "3". */
    private AdwardsDetailActivity openPromotion() {
        // banner_id goes in as the String "12", yet BaoMingActivity later receives the int 12. The
        // activity therefore converts it. The key "iamge_url" is used as it stands.
        return open(AdwardsDetailActivity.class, new Intent(app, AdwardsDetailActivity.class)
                .putExtra("banner_detail_url", "banner/12").putExtra("title", "开业福利")
                .putExtra("banner_id", "12").putExtra("type", "3").putExtra("pre_image", "media/p.jpg"));
    }

    // AB-05
    @Test
    public void aSignedInUserReadsSharesAndSignsUp() {
        // A non-empty uid counts as signed in for the sign-up branch.
        SharedPreferencesUtils.saveStringData(app, "uid", "9");
        AdwardsDetailActivity a = openPromotion();
        // The page URL is Constants.url followed by the relative path "banner/12".
        assertEquals(Constants.url + "banner/12", shadowOf((WebView) a.findViewById(R.id.ad_webview)).getLastLoadedUrl());

        a.findViewById(R.id.bar_complite).performClick();
        // In this environment the share text appears as a toast. It must contain the title and the
        // absolute URL. The toast text is also the assertion message, so a failure prints it.
        assertTrue(toastText(), toastText().contains("开业福利") && toastText().contains(Constants.url + "banner/12"));

        a.findViewById(R.id.btn_adwardwedtail_submitandshare).performClick();
        Intent signUp = shadowOf(a).getNextStartedActivity();
        assertEquals(BaoMingActivity.class.getName(), signUp.getComponent().getClassName());
        // The String id from the intent arrives here as an int extra.
        assertEquals(12, signUp.getIntExtra("banner_id", 0));
        assertEquals("9", signUp.getStringExtra("user_id"));
        assertEquals("media/p.jpg", signUp.getStringExtra("iamge_url"));
        assertEquals("banner/12", signUp.getStringExtra("url"));
    }

    @Test
    public void signingUpSignedOutKeepsThePromotionForTheLoginAndOpensIt() {
        // An empty uid takes the signed-out branch.
        SharedPreferencesUtils.saveStringData(app, "uid", "");
        AdwardsDetailActivity a = openPromotion();
        a.findViewById(R.id.btn_adwardwedtail_submitandshare).performClick();

        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Mode 0 is Context.MODE_PRIVATE. The pending promotion goes into its own preferences
        // file, which also holds a boolean flag of the same name.
        SharedPreferences pending = app.getSharedPreferences("istologin", 0);
        assertTrue(pending.getBoolean("istologin", false));
        assertEquals(12, pending.getInt("banner_id", 0));
        assertEquals("media/p.jpg", pending.getString("iamge_url", ""));
        assertEquals("banner/12", pending.getString("banner_detail_url", ""));
    }

    @Test
    public void onlyTypeThreeOffersTheSignUp() {
        // Here banner_id is an int and type is "1". The whole sign-up bar is GONE, so its button
        // is not shown either.
        AdwardsDetailActivity a = open(AdwardsDetailActivity.class, new Intent(app, AdwardsDetailActivity.class)
                .putExtra("banner_detail_url", "banner/3").putExtra("title", "t").putExtra("banner_id", 3)
                .putExtra("type", "1").putExtra("pre_image", "p.jpg"));
        assertEquals(View.GONE, a.findViewById(R.id.ly_adwardwedtail_submitandshare).getVisibility());
        assertTrue(!a.findViewById(R.id.btn_adwardwedtail_submitandshare).isShown());
    }

    @Test
    public void aFileInputOnThePagePicksAnImageOrAsksAgain() {
        AdwardsDetailActivity a = openPromotion();
        WebView web = a.findViewById(R.id.ad_webview);
        // Each slot receives the value one chooser callback delivers. Slot 1 is first set to an
        // empty array, so a later null proves the callback really ran with null.
        Uri[][] got = new Uri[2][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> got[0] = v, null);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        // 5 is the request code the activity uses when it starts the file chooser.
        assertEquals(5, chooser.requestCode);
        Uri photo = Uri.parse("content://media/1");
        // -1 is Activity.RESULT_OK. The data Uri of the result reaches the page's callback as a
        // one-element array.
        shadowOf(a).receiveResult(chooser.intent, -1, new Intent().setData(photo));
        assertEquals(photo, got[0][0]);

        got[1] = new Uri[0];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> got[1] = v, null);
        // 0 is Activity.RESULT_CANCELED and comes with no data. The callback then gets null, and a
        // toast asks the user to choose a file again.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 0, null);
        assertEquals(null, got[1]);
        assertEquals("请重新选择文件", toastText());
    }
}
