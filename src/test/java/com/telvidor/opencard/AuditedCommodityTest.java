/*
 * Walks a goods editor from the pending goods list to the detail intent and into the edit screen,
 * then checks each field of the saved edit_item body. The editor is opened with all of the detail
 * intent's extras plus item_id. The commodity_parameters reply pairs codes with names. The editor
 * uses those pairs to show the goods reply's status 1 and category 4 by name and to save them back
 * as codes.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.customview.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

/** AB-17: review and edit goods. */
public class AuditedCommodityTest extends AppTestCase {

    // AB-17
    @Test
    public void anEditorOpensPendingGoodsAndSavesANewStar() throws Exception {
        reply("audite_goods/0", "{\"result\":true,\"data\":[{\"id\":31,\"title\":\"火锅套餐\",\"item_category\":\"4\","
                + "\"status\":\"1\",\"star\":\"3\",\"tag\":\"2\",\"selled\":\"5\",\"origin_price\":\"30\",\"current_price\":\"19\","
                + "\"start_time\":\"2026-12-01 00:00:00\",\"finish_time\":\"2026-12-31 00:00:00\"}]}");
        // type 0 selects the pending list, fetched from audite_goods/0.
        AuditedCommodityListActivity list = open(AuditedCommodityListActivity.class,
                new Intent(app, AuditedCommodityListActivity.class).putExtra("type", 0));
        request("audite_goods/0");
        assertTrue(shows(list.getWindow().getDecorView(), "火锅套餐"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_item_news)).getRefreshableView();
        // Clicking the row must start the detail with flag review and the item's finish_time
        // passed on as end_time.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CustormersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("review", detail.getStringExtra("flag"));
        assertEquals("2026-12-31 00:00:00", detail.getStringExtra("end_time"));

        // The detail's edit button passes the item on (CustormersDetailActivity: item_id = its "id").
        reply("commodity_parameters", "{\"status\":[[\"1\",\"待审核\"],[\"2\",\"已上线\"]],\"tags\":[[\"2\",\"热门\"]],"
                + "\"categorys\":[[\"4\",\"餐馆美食\"]]}");
        reply("edit_item", "{\"result\":\"true\",\"msg\":\"已保存\"}");
        AuditeEditCommodityActivity editor = open(AuditeEditCommodityActivity.class,
                new Intent(app, AuditeEditCommodityActivity.class).putExtras(detail).putExtra("item_id", detail.getStringExtra("id")));
        request("commodity_parameters");
        // Status 1 and category 4 from the list reply appear under the names 待审核 and 餐馆美食 given in
        // the parameters reply.
        assertTrue(shows(editor.getWindow().getDecorView(), "待审核") && shows(editor.getWindow().getDecorView(), "餐馆美食"));
        ((EditText) editor.findViewById(R.id.et_star)).setText("5");
        // The start time comes from the time dialog: five wheels side by side, then 取消/确定.
        tap(editor.findViewById(R.id.rl_edit_start_time));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int wheel : new int[]{R.id.wv_year, R.id.wv_month, R.id.wv_day, R.id.wv_hour, R.id.wv_min}) {
            // Each wheel needs a nonzero width and height, which fails if any of the five is laid
            // out collapsed.
            assertTrue(picker.findViewById(wheel).getWidth() > 0 && picker.findViewById(wheel).getHeight() > 0);
        }
        tap(picker.findViewById(R.id.btn_dia_ok));
        String start = ((TextView) editor.findViewById(R.id.tv_start_time)).getText().toString();
        // The picked time is whatever the wheels show, with seconds always 00, so only its shape
        // is checked here and the body's start_time is compared with this text.
        assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        editor.findViewById(R.id.bt_pay).performClick();

        JSONObject body = new JSONObject(request("edit_item").body);
        // Fields not edited keep the list's codes: status 1, category 4, and end_time from the
        // detail intent.
        assertEquals("31", body.getString("item_id"));
        assertEquals("5", body.getString("star"));
        assertEquals("1", body.getString("status"));
        assertEquals("4", body.getString("category"));
        assertEquals("2026-12-31 00:00:00", body.getString("end_time"));
        assertEquals(start, body.getString("start_time"));
        assertEquals("已保存", toastText());
        // A true save result must finish the editor.
        assertTrue(editor.isFinishing());
    }
}
