/*
 * Tests choosing and managing receiving addresses. The address list puts the default address
 * first. What a row tap does depends on the from extra: coming from the order screen, a tap
 * returns that address as RESULT_OK and closes; coming from the personal center, it does nothing.
 * The manage button opens the address manager. A deletion test in the manager checks that the
 * default mark stays on the right row.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.Receive;
import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import testsupport.AppTestCase;

/** CE-08: choosing a receiving address. */
public class ChooseInfoActivityTest extends AppTestCase {

    /**
     * Two addresses, the second one being the default, so a default-first order reverses the
     * served order.
     */
    static final String ADDRESSES = "{\"result\":true,\"data\":["
            + "{\"id\":\"1\",\"name\":\"王一\",\"phone_number\":\"611111111\",\"city\":\"Madrid\",\"address_detail\":\"C/ Uno 1\",\"is_default_address\":false},"
            + "{\"id\":\"2\",\"name\":\"李二\",\"phone_number\":\"622222222\",\"city\":\"Vigo\",\"address_detail\":\"C/ Dos 2\",\"is_default_address\":true}]}";

    // CE-08
    @Test
    public void defaultAddressComesFirstAndAPickGoesBackToTheOrder() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        reply("haitao/my_haitao_addresses", ADDRESSES);
        ChooseInfoActivity screen = open(ChooseInfoActivity.class,
                new Intent(app, ChooseInfoActivity.class).putExtra("from", "CommitOrderActivity"));
        assertEquals("77", JSON.parseObject(request("haitao/my_haitao_addresses").body).getString("user_id"));
        RecyclerView list = screen.findViewById(R.id.rcAddr);
        until(() -> list.getChildCount() == 2);
        // 李二, the default, is listed first even though it comes second in the reply.
        assertEquals("李二", ((TextView) list.getChildAt(0).findViewById(R.id.tv_receive_name)).getText().toString());
        assertEquals("王一", ((TextView) list.getChildAt(1).findViewById(R.id.tv_receive_name)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen address goes back as a serializable Receive under the data extra; the top row
        // gives id 2.
        assertEquals("2", ((Receive) shadowOf(screen).getResultIntent().getSerializableExtra("data")).getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void manageOpensTheAddressManagerAndRowsPickNothingFromThePersonalCenter() throws Exception {
        reply("haitao/my_haitao_addresses", ADDRESSES);
        ChooseInfoActivity screen = open(ChooseInfoActivity.class,
                new Intent(app, ChooseInfoActivity.class).putExtra("from", "HotmailPersonalCenterActivity"));
        RecyclerView list = screen.findViewById(R.id.rcAddr);
        until(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // Opened from the personal center, a row tap picks nothing and the screen stays open.
        assertTrue(!screen.isFinishing());
        screen.findViewById(R.id.bar_right).performClick();
        assertEquals(ManagerAddressActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }

    @Test
    public void deletingAnAddressThatIsNotTheDefaultKeepsOneDefault() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "77");
        // A third, non-default address is put in front of the served list, so the manager starts
        // with three rows.
        reply("haitao/my_haitao_addresses", ADDRESSES.replace("[{", "[{\"id\":\"3\",\"name\":\"张三\",\"phone_number\":\"633333333\","
                + "\"city\":\"Lugo\",\"address_detail\":\"C/ Tres 3\",\"is_default_address\":false},{"));
        reply("haitao/delete_haitao_address", "{\"result\":true,\"msg\":\"删除成功\"}");
        ManagerAddressActivity screen = open(ManagerAddressActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcAddr);
        until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The first row's delete button is tapped, and the row must be removed after the delete
        // call answers true.
        tap(list.getChildAt(0).findViewById(R.id.bt_delete));
        request("haitao/delete_haitao_address");
        // Two rows remain after the first row is deleted.
        until(() -> list.getAdapter().getItemCount() == 2);
        ImageView second = list.getChildAt(0).findViewById(R.id.iv_check);
        ImageView byDefault = list.getChildAt(1).findViewById(R.id.iv_check);
        assertEquals(R.drawable.comment_uncheck, shadowOf(second.getDrawable()).getCreatedFromResId());
        // The default mark stays on the row that is the default, not on whichever row is now
        // first.
        assertEquals(R.drawable.comment_checked, shadowOf(byDefault.getDrawable()).getCreatedFromResId());
    }
}
