/*
 * Fills in and submits the second-hand item form and the shop transfer form. Both are posted as
 * multipart bodies whose text parts are matched by their exact header and CRLF layout. The first
 * test returns a picked photo and checks the name, price, first goods type, stored uid, CountryId
 * and image part. It then checks that the form finishes and starts a web page that loads the url
 * from the reply. The second test presses submit on each form while required fields are empty,
 * expecting focus to move through the fields in order, nothing to be sent until all are filled,
 * and a refused transfer to leave the form open.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralrorix.imagespickers.ImageSelector;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendStandIn;
import testsupport.AppTestCase;

/** SZ-03: publishing a second-hand item or a shop transfer, and the result page. */
public class SecondMarketActivityTest extends AppTestCase {

    /**
     * Puts the same text into every listed field, so that later steps only overwrite the fields
     * they assert on.
     */
    private static void fill(Activity a, int[] ids, String text) {
        for (int id : ids) {
            ((EditText) a.findViewById(id)).setText(text);
        }
    }

    // SZ-03
    @Test
    public void secondHandItemIsSentWithItsPhotoAndTheResultPageOpens() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "41");
        SharedPreferencesUtils.saveNoClearStringData(app, "CountryId", "2");
        // The reply's data.url is expected to be handed on and loaded by the result page.
        reply("submit_used", "{\"result\":\"true\",\"msg\":\"ok\",\"data\":{\"url\":\"http://127.0.0.1:1/used/9\"}}");
        SecondMarketActivity form = open(SecondMarketActivity.class);
        fill(form, new int[]{R.id.etName, R.id.etDescription, R.id.etCondition, R.id.etCity, R.id.etPrice,
                R.id.etReason, R.id.etContact, R.id.etPhone}, "x");
        ((EditText) form.findViewById(R.id.etName)).setText("旧自行车");
        ((EditText) form.findViewById(R.id.etPrice)).setText("30");

        form.findViewById(R.id.ivClick).performClick();
        // Idling lets the picker start before it is taken from the for-result queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = tmp.newFile("bike.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, picked));
        form.findViewById(R.id.tvCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Recorded sent = request("submit_used");
        // Each text part is matched with its name line, the text/plain UTF-8 header, a blank line
        // and the value, so any change in that layout fails these checks.
        assertTrue(sent.body.contains("name=\"name\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n旧自行车\r\n"));
        assertTrue(sent.body.contains("\r\n\r\n30\r\n"));
        // No goods type is picked, so the first GoodsType entry is expected in the body.
        assertTrue(sent.body.contains(form.getResources().getStringArray(R.array.GoodsType)[0]));
        assertTrue(sent.body.contains("name=\"user_id\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n41\r\n"));
        assertTrue(sent.body.contains("name=\"country\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n2\r\n"));
        assertTrue(sent.body.contains("name=\"images\"; filename=\"bike.jpg\""));
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(form.isFinishing());

        // The started intent is replayed into a new WebActivity to check which url it loads.
        WebActivity page = open(WebActivity.class, result);
        WebView web = page.findViewById(R.id.wv_news_details);
        assertEquals("http://127.0.0.1:1/used/9", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptyRequiredFieldsAreRefusedOneByOneAndARefusedTransferStaysOpen() throws Exception {
        SecondMarketActivity used = open(SecondMarketActivity.class);
        int[] usedIds = {R.id.etName, R.id.etDescription, R.id.etCondition, R.id.etCity, R.id.etPrice,
                R.id.etReason, R.id.etContact, R.id.etPhone};
        // Round i presses submit while field i is the first empty one, expects the toast and focus
        // on that field, then fills it; the first press, for example, focuses etName. A single
        // space is enough to count as filled on this form.
        for (int i = 0; i < usedIds.length; i++) {
            used.findViewById(R.id.tvCommit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请填写必填必填字段", toastText());
            assertTrue("field " + i, used.findViewById(usedIds[i]).isFocused());
            ((EditText) used.findViewById(usedIds[i])).setText(" ");
        }

        reply("submit_transfer", "{\"result\":\"false\",\"msg\":\"no\"}");
        TransferShopActivity shop = open(TransferShopActivity.class);
        int[] shopIds = {R.id.etName, R.id.etCity, R.id.etAddress, R.id.etArea, R.id.etRent,
                R.id.etReason, R.id.etContact, R.id.etPhone};
        // The shop form is walked the same way, through its own eight fields, filled with y.
        for (int i = 0; i < shopIds.length; i++) {
            shop.findViewById(R.id.tvCommit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请填写必填必填字段", toastText());
            assertTrue("field " + i, shop.findViewById(shopIds[i]).isFocused());
            ((EditText) shop.findViewById(shopIds[i])).setText("y");
        }
        // None of the sixteen refused presses sent a request.
        assertTrue(backend.requests().isEmpty());
        shop.findViewById(R.id.tvCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String body = request("submit_transfer").body;
        // No shop type is picked, so the first ShopType entry is expected as the value of
        // shop_type.
        assertTrue(body.contains("name=\"shop_type\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                + shop.getResources().getStringArray(R.array.ShopType)[0] + "\r\n"));
        assertTrue(body.contains("name=\"rent\""));
        // The false result must leave the form open and start no other activity.
        assertFalse(shop.isFinishing());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }
}
