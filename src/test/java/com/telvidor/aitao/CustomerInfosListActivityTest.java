/*
 * Exercises the contact list and the add-contact form. The tests list the user's saved contacts,
 * add one that becomes the default, reject each kind of bad entry without sending a request,
 * switch the default, delete a contact after confirmation, and refuse to delete the last one.
 * openList saves uid 77, stubs my_shipping_address and opens the list in "userinfos" state, while
 * fill types the five fields and presses submit. State is shared through Constants.orderinfos,
 * which holds the listed contacts, and through the uid-prefixed preference
 * "77#default_order_address", which holds the default contact.
 */
package com.telvidor.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

public class CustomerInfosListActivityTest extends AppTestCase {

    /**
     * Two contacts in list order: id 5 flagged as default and id 6 not.
     */
    static final String CONTACTS = "{\"result\":\"true\",\"data\":[{\"id\":\"5\",\"frist_name\":\"李\",\"last_name\":\"明\","
            + "\"phone_number\":\"612345678\",\"address\":\"Calle 1\",\"is_default_address\":\"1\"},{\"id\":\"6\",\"frist_name\":\"王\","
            + "\"last_name\":\"芳\",\"phone_number\":\"712345678\",\"address\":\"Calle 2\",\"is_default_address\":\"0\"}]}";

    CustomerInfosListActivity openList(String contacts) throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("my_shipping_address", contacts);
        Thread.sleep(600);
        CustomerInfosListActivity a = open(CustomerInfosListActivity.class,
                new Intent(app, CustomerInfosListActivity.class).putExtra("state", "userinfos"));
        request("my_shipping_address");
        return a;
    }

    /**
     * Sets every field and then clicks submit directly, so the validation loop can reuse one open
     * form for each case without reopening it.
     */
    static void fill(AddCustomerInfosActivity a, String first, String second, String phone, String address, String tax) {
        ((EditText) a.findViewById(R.id.et_firstname)).setText(first);
        ((EditText) a.findViewById(R.id.et_secondname)).setText(second);
        ((EditText) a.findViewById(R.id.et_phonenum)).setText(phone);
        ((EditText) a.findViewById(R.id.et_address)).setText(address);
        ((EditText) a.findViewById(R.id.et_invoices)).setText(tax);
        a.findViewById(R.id.btn_submit_customer_infos).performClick();
    }

    // AY-07
    @Test
    public void addedDefaultContactIsListedAndStored() throws Exception {
        CustomerInfosListActivity list = openList(CONTACTS);
        assertTrue(shows(list.findViewById(R.id.lv_addOrderInof), "712345678"));
        list.findViewById(R.id.txt_add_order_address).performClick();
        Intent add = awaitStarted(list);
        // The add button opens the form in "add" state.
        assertEquals("add", add.getStringExtra("state"));

        reply("add_shipping_address", "{\"result\":\"true\",\"data\":{\"address_id\":\"8\",\"is_default_address\":\"1\",\"msg\":\"添加成功\"}}");
        AddCustomerInfosActivity form = open(AddCustomerInfosActivity.class, add);
        Thread.sleep(600);
        ((EditText) form.findViewById(R.id.et_remarks)).setText("门铃坏了");
        fill(form, "张", "伟", "612 000 111", "Calle 3", "x1234567");
        String body = request("add_shipping_address").body;
        // The form normalises input before sending it: "612 000 111" goes out as "612000111" with
        // its spaces removed, "x1234567" goes out upper-cased as "X1234567", and the remarks field
        // is sent as note.
        assertTrue(body, body.contains("\"tax_id\":\"X1234567\"") && body.contains("\"phone_number\":\"612000111\"")
                && body.contains("\"user_id\":\"77\"") && body.contains("\"note\":\"门铃坏了\""));
        assertEquals("添加成功", toastText());
        assertTrue(form.isFinishing());
        // The new contact is appended after the two listed ones, so there are three with it at
        // index 2. Because it is the default, its phone also lands in the uid-prefixed preference.
        assertEquals(3, Constants.orderinfos.data.size());
        assertEquals("门铃坏了", Constants.orderinfos.data.get(2).note);
        assertTrue(SharedPreferencesUtils.getStringData(app, "77#default_order_address", "").contains("612000111"));
    }

    @Test
    public void formAnswersEachWrongEntry() throws Exception {
        AddCustomerInfosActivity form = open(AddCustomerInfosActivity.class,
                new Intent(app, AddCustomerInfosActivity.class).putExtra("state", "add"));
        // Each row holds first name, second name, phone, address, tax id and the expected toast.
        // Both a phone with a leading 5 and an eight-digit phone are rejected as invalid numbers.
        String[][] cases = {{"", "伟", "612000111", "Calle", "X1", "输入你的姓"}, {"张", "", "612000111", "Calle", "X1", "输入你的名"},
                {"张", "伟", "", "Calle", "X1", "手机号码不能为空"}, {"张", "伟", "612000111", "", "X1", "请填写预定地址"},
                {"张", "伟", "512000111", "Calle", "X1", "请输入正确的西班牙手机号"}, {"张", "伟", "61200011", "Calle", "X1", "请输入正确的西班牙手机号"},
                {"张", "伟", "612000111", "Calle", "", "请输入您的居留、护照或公司税号"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3], c[4]);
            assertEquals(c[5], toastText());
        }
        settle();
        // No case reaches the backend, because each one fails validation before any request is
        // sent.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void setDefaultDeleteAndTheLastContactStays() throws Exception {
        CustomerInfosListActivity list = openList(CONTACTS);
        ListView rows = list.findViewById(R.id.lv_addOrderInof);
        reply("set_default_shipping_address", "{\"result\":\"true\",\"msg\":\"设置成功\"}");
        Thread.sleep(600);
        // Checking the second row's box sends that contact's id 6. The cached list then flips, row
        // 0 to "0" and row 1 to "1", and the stored default now holds phone 712345678.
        rows.getChildAt(1).findViewById(R.id.cb_order_address_default).performClick();
        assertTrue(request("set_default_shipping_address").body.contains("\"address_id\":\"6\""));
        assertEquals("0", Constants.orderinfos.data.get(0).is_default_address);
        assertEquals("1", Constants.orderinfos.data.get(1).is_default_address);
        assertTrue(SharedPreferencesUtils.getStringData(app, "77#default_order_address", "").contains("712345678"));

        reply("delete_shipping_address", "{\"result\":\"true\"}");
        Thread.sleep(600);
        rows.getChildAt(0).findViewById(R.id.delete_orderinfos).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm)));
        assertTrue(request("delete_shipping_address").body.contains("\"address_id\":\"5\""));
        // Deleting id 5 is followed by a second set_default_shipping_address request, which the
        // test waits for before checking the list.
        until(() -> backend.requests("set_default_shipping_address").size() == 2);
        settle();
        assertEquals(1, Constants.orderinfos.data.size());
        // Both the cached list and the adapter are down to the single remaining contact.
        assertEquals(1, rows.getAdapter().getCount());
        rows.getChildAt(0).findViewById(R.id.delete_orderinfos).performClick();
        // Deleting the last contact is refused with a toast.
        assertEquals("不能删除最后一条预订人信息", toastText());
    }
}
