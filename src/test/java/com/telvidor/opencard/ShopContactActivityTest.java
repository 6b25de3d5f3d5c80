/*
 * Passes a list of Shop beans in the intent and checks each list row for name, address, opening
 * hours and up to two phone numbers. A shop with one phone hides the second phone view, and a shop
 * with empty hours hides the hours view. Tapping a phone starts the call screen with that number.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvidor.bean.Shop;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.AppTestCase;

public class ShopContactActivityTest extends AppTestCase {

    /**
     * The address is the name plus a suffix, and the contact list holds the given phones in order;
     * the coordinates are fixed because no check reads them.
     */
    private static Shop shop(String name, String openTime, String... phones) {
        Shop shop = new Shop();
        shop.setName(name);
        shop.setAddress(name + " 地址");
        shop.setOpen_time(openTime);
        shop.setLatitude("40.4");
        shop.setLongitude("-3.7");
        shop.setContract(new ArrayList<>(Arrays.asList(phones)));
        return shop;
    }

    // SZ-08
    @Test
    public void branchesShowTheirDetailsAndAPhoneTapOpensTheCallScreen() throws Exception {
        ArrayList<Shop> shops = new ArrayList<>();
        shops.add(shop("马德里店", "9:00-21:00", "911111111", "622222222"));
        shops.add(shop("巴塞罗那店", "", "933333333"));
        ShopContactActivity contact = open(ShopContactActivity.class,
                new Intent(app, ShopContactActivity.class).putExtra("shops", shops));

        View root = contact.getWindow().getDecorView();
        assertTrue(shows(root, "商家详情"));
        ListView list = contact.findViewById(R.id.shop_listview);
        // populateItems makes the ListView create its rows, so getChildAt returns real row views.
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertTrue(shows(first, "马德里店") && shows(first, "马德里店 地址") && shows(first, "9:00-21:00"));
        assertTrue(shows(first, "911111111") && shows(first, "622222222"));
        assertTrue(shows(second, "巴塞罗那店") && shows(second, "933333333"));
        // The second shop has one phone and empty hours, so both views are hidden.
        assertFalse(second.findViewById(R.id.shop_phone2).isShown());
        assertFalse(second.findViewById(R.id.shop_open_time).isShown());

        // The first row's second phone is 622222222, and that number is passed to the call screen
        // in the phone extra.
        first.findViewById(R.id.shop_phone2).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(CallPhoneActicity.class.getName(), call.getComponent().getClassName());
        assertEquals("622222222", call.getStringExtra("phone"));
        contact.findViewById(R.id.bar_back).performClick();
        assertTrue(contact.isFinishing());
    }
}
