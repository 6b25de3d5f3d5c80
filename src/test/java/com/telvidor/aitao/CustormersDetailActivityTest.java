/*
 * Checks the product detail screen built from a stubbed product reply, and what its buy button
 * does in each case. With combos it opens the combo choice, and without combos it opens the order
 * form. With tag "3" it shows the sold-out label and starts nothing, and with no stubbed reply it
 * toasts the service error. product builds the reply that other screens' tests reuse, varying only
 * item type, tag and combos.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvidor.opencard.R;

import org.junit.Test;

import testsupport.AppTestCase;

public class CustormersDetailActivityTest extends AppTestCase {

    /** A product detail reply; combos is the JSON array of its combos. */
    static String product(String itemType, String tag, String combos) {
        // The tests depend on these fixed fields: curremt_price 25, low_price 10, count 50 and
        // selled 3. The key spellings are the reply's own.
        return "{\"result\":\"true\",\"data\":{\"title\":\"西班牙火腿套餐\",\"item_type\":\"" + itemType + "\",\"tag\":\"" + tag
                + "\",\"count_down_seconds\":-1,\"images\":[\"a.jpg\"],\"curremt_price\":\"25\",\"origin_price\":\"40\","
                + "\"low_price\":\"10\",\"discount\":\"6折\",\"count\":50,\"selled\":\"3\",\"seller_id\":9,"
                + "\"finish_time\":\"2030-01-01 00:00:00\",\"order_start_time\":\"2026-01-01 00:00:00\","
                + "\"order_end_time\":\"2030-01-01 00:00:00\",\"item_detail_description\":\"detail.html\","
                + "\"shops\":[{\"name\":\"马德里店\",\"address\":\"Gran Via 1\",\"contract\":[\"612345678\"]}],"
                + "\"combos\":" + combos + ",\"is_pay_on_remit\":true}}";
    }

    // AY-03
    @Test
    public void detailShowsTheProductAndBuyOpensTheComboChoice() throws Exception {
        reply("product/detail/42", product("2", "1", "[{\"id\":3,\"title\":\"双人餐\",\"price\":\"45\"}]"));
        Thread.sleep(600);
        CustormersDetailActivity a = open(CustormersDetailActivity.class,
                new Intent(app, CustormersDetailActivity.class).putExtra("id", "42"));
        request("product/detail/42");
        assertTrue(shows(a.getWindow().getDecorView(), "西班牙火腿套餐"));
        // The starting price is the reply's curremt_price, 25.
        assertTrue(shows(a.getWindow().getDecorView(), "25 € 起"));
        // Remaining stock is count minus selled: 50 − 3 = 47.
        assertTrue(shows(a.getWindow().getDecorView(), "剩余 47"));
        assertTrue(shows(a.getWindow().getDecorView(), "马德里店"));

        tap(a.findViewById(R.id.homedetail_buy));
        Intent next = awaitStarted(a);
        assertEquals(SelectComboActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("id"));
        // The item type is forwarded from the reply as the string "2".
        assertEquals("2", next.getStringExtra("item_type"));
    }

    @Test
    public void buyWithoutCombosSubmitsSoldOutDoesNothingAndAnErrorToasts() throws Exception {
        reply("product/detail/42", product("2", "1", "[]"));
        Thread.sleep(600);
        CustormersDetailActivity a = open(CustormersDetailActivity.class,
                new Intent(app, CustormersDetailActivity.class).putExtra("id", "42"));
        request("product/detail/42");
        a.findViewById(R.id.homedetail_buy).performClick();
        assertEquals(SubmitOrderActivity.class.getName(), awaitStarted(a).getComponent().getClassName());

        reply("product/detail/43", product("2", "3", "[]"));
        Thread.sleep(600);
        CustormersDetailActivity soldOut = open(CustormersDetailActivity.class,
                new Intent(app, CustormersDetailActivity.class).putExtra("id", "43"));
        request("product/detail/43");
        assertTrue(shows(soldOut.getWindow().getDecorView(), "售罄"));
        soldOut.findViewById(R.id.homedetail_buy).performClick();
        settle();
        // A buy click on a sold-out product starts no activity at all.
        assertEquals(null, org.robolectric.Shadows.shadowOf(soldOut).getNextStartedActivity());

        Thread.sleep(600);
        open(CustormersDetailActivity.class, new Intent(app, CustormersDetailActivity.class).putExtra("id", "44"));
        request("product/detail/44");
        // Product 44 has no stubbed reply, so loading it fails and the generic service_error
        // string is toasted.
        assertEquals(app.getString(R.string.service_error), toastText());
    }

}
