/*
 * Drives the commodity detail screen against canned backend replies. openItem registers the detail
 * and comment replies, opens the screen for id 9 and waits for the title. The first test follows a
 * logged-in user through price, sold count, comment count, a one-time favourite, the buyer-show
 * and order screens and the customer-service popup. The second checks that a logged-out user is
 * sent to login, and that the favourite's login result reloads the detail. The third opens an item
 * whose image list is empty.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.CommodityInfo1;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestCase;

/** CE-10: the haitao commodity detail. */
public class CommodityDetailsActivityTest extends AppTestCase {

    /**
     * Shared detail payload for item 9. The third test replaces its two-element images array by
     * text substitution, so that exact substring must stay in this string.
     */
    static final String ITEM = "{\"result\":true,\"data\":{\"id\":\"9\",\"title\":\"德国奶粉\",\"amount\":\"2\",\"price\":\"39.9\","
            + "\"origin_price\":\"45\",\"single_price\":\"19.95\",\"shelf_life\":\"2027-01-01\",\"purchased_count\":\"15\","
            + "\"description\":\"desc/9\",\"favorite\":false,\"qingguan\":\"3\",\"baoxian\":\"0.02\",\"images\":[\"a.jpg\",\"b.jpg\"]}}";

    private CommodityDetailsActivity openItem() throws Exception {
        // Both replies are registered before open, so they exist when the screen starts loading.
        // The comment list has two entries, matching the (2) expected in the evaluation label.
        reply("milk_detail", ITEM);
        reply("haitao/get_haitao_comment", "{\"data\":[{\"id\":\"1\",\"username\":\"u\",\"content\":\"好\"},"
                + "{\"id\":\"2\",\"username\":\"v\",\"content\":\"不错\"}]}");
        CommodityDetailsActivity screen = open(CommodityDetailsActivity.class,
                new Intent(app, CommodityDetailsActivity.class).putExtra("id", "9"));
        until(() -> ((TextView) screen.findViewById(R.id.tv_title)).getText().toString().contains("德国奶粉"));
        request("haitao/get_haitao_comment");
        return screen;
    }

    // CE-10
    @Test
    public void detailShowsTheItemAndAFavouriteIsSavedThenBuyOpensTheOrder() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        CommodityDetailsActivity screen = openItem();
        // The detail request carries the saved uid 77 as user_id, so uid must be written before
        // openItem is called.
        assertEquals("77", JSON.parseObject(request("milk_detail").body).getString("user_id"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_price)).getText().toString().contains("39.9"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_sold_num)).getText().toString().contains("15"));
        assertEquals("商品评价 (2)", ((TextView) screen.findViewById(R.id.toBuyerShow)).getText().toString());

        reply("haitao/save_goods", "{\"result\":\"true\",\"msg\":\"收藏成功\"}");
        tap(screen.findViewById(R.id.tv_store));
        String body = request("haitao/save_goods").body;
        assertTrue(body, body.contains("item_id=9") && body.contains("user_id=77"));
        assertEquals("收藏成功", toastText());
        // A second tap after a successful save issues no new request, which the count of one below
        // confirms.
        screen.findViewById(R.id.tv_store).performClick();
        settle();
        assertEquals(1, backend.requests("haitao/save_goods").size());

        screen.findViewById(R.id.toBuyerShow).performClick();
        Intent buyer = awaitStarted(screen);
        assertEquals(BuyerShowActivity.class.getName(), buyer.getComponent().getClassName());
        assertEquals("9", buyer.getStringExtra("item_id"));
        screen.findViewById(R.id.bt_buy).performClick();
        Intent order = awaitStarted(screen);
        assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9", ((CommodityInfo1.DataBean) order.getSerializableExtra("data")).getId());

        // The customer-service popup copies on a long press of the QR code and opens a dialog
        // listing two phone numbers.
        tap(screen.findViewById(R.id.tv_kefu));
        android.view.View kefu = shadowOf(app).getLatestPopupWindow().getContentView();
        kefu.findViewById(R.id.iv_qrcode).performLongClick();
        assertEquals("拷贝成功", toastText());
        kefu.findViewById(R.id.kefu).performClick();
        android.support.v7.app.AlertDialog phones = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(2, phones.getListView().getAdapter().getCount());
    }

    @Test
    public void favouriteAndBuyAskForLoginFirstAndTheFavouriteLoginReloads() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "");
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", false);
        CommodityDetailsActivity screen = openItem();
        screen.findViewById(R.id.bt_buy).performClick();
        assertEquals(UserLoginActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        screen.findViewById(R.id.tv_store).performClick();
        // Unlike buy, the favourite starts login for a result with request code 5, and no
        // save_goods request is sent while logged out.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(5, login.requestCode);
        assertTrue(backend.requests("haitao/save_goods").isEmpty());

        // isLogin is set before the result arrives, so the RESULT_OK reply for that login leads to
        // a second milk_detail request.
        SharedPreferencesUtils.saveBooleanData(app, "isLogin", true);
        shadowOf(screen).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        until(() -> backend.requests("milk_detail").size() == 2);
    }

    @Test
    public void anItemWithoutPicturesOpens() throws Exception {
        reply("milk_detail", ITEM.replace("[\"a.jpg\",\"b.jpg\"]", "[]"));
        CommodityDetailsActivity screen = open(CommodityDetailsActivity.class,
                new Intent(app, CommodityDetailsActivity.class).putExtra("id", "9"));
        until(() -> ((TextView) screen.findViewById(R.id.tv_title)).getText().toString().contains("德国奶粉"));
        // No assertions follow: the test passes if loading a detail with an empty image list
        // throws nothing while pending work settles.
        settle();
    }
}
