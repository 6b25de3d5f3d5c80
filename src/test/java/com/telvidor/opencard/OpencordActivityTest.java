/*
 * Drives the SIM application form. Text is typed into the fields, sex is chosen on a bottom sheet
 * activity, the state on a chooser activity, and the arrival date on a date picker. A valid form
 * posts activate_app with the names upper-cased, starts the pending status screen and clears the
 * form and its choices. Each invalid field gets its own toast and sends no request. Opening the
 * form with a stored phone refills it from the saved record, and an unreadable reply ends in a
 * failure toast. The field a must be set before any helper runs.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import testsupport.AppTestCase;

/** NR-10: applying to open a 西游卡 SIM card. */
public class OpencordActivityTest extends AppTestCase {

    /**
     * The screen the helpers act on; each test reassigns it whenever it opens a new form.
     */
    private OpencordActivity a;

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills every text field with values the form accepts; the negative test refills with this and
     * then breaks one field at a time.
     */
    private void fill() {
        type(R.id.open_phone, "612345678");
        type(R.id.open_sim, "1234567890123456789");
        type(R.id.open_xing, "wang");
        type(R.id.open_ming, "xiaoming");
        type(R.id.open_chinaphone, "13812345678");
        type(R.id.open_passport, "E12345678");
    }

    /**
     * Opens the date picker, sets it to today plus the offset and confirms it; the main looper is
     * then idled, so the picker's callback and any toast have run before the caller checks.
     */
    private void pickDate(int daysFromToday) {
        a.findViewById(R.id.open_datetext).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Taps submit and returns the latest toast, for checks that fail before any request is made.
     */
    private String submitAndToast() {
        a.findViewById(R.id.open_submit).performClick();
        return toastText();
    }

    // NR-10
    @Test
    public void applicationSendsTheFormOpensTheStatusAndResetsTheChoices() throws Exception {
        reply("activate_app", "{\"result\":true,\"id\":\"77\",\"time_madrid\":\"2025-01-02 10:00:00\","
                + "\"time_beijing\":\"2025-01-02 17:00:00\",\"finished_time_madrid\":\"2025-01-03 10:00:00\","
                + "\"finished_time_beijing\":\"2025-01-03 17:00:00\",\"msg\":\"已提交\"}");
        // phone "0" opens a blank application, unlike a stored number, which refills the form.
        a = open(OpencordActivity.class, new Intent(app, OpencordActivity.class).putExtra("phone", "0"));
        assertTrue(a.findViewById(R.id.bar_complite).isShown());
        fill();
        a.findViewById(R.id.open_sex).performClick();
        Intent sexPick = awaitStarted(a);
        // The sex sheet is a separate activity built from the started intent; its result is fed
        // back to the form by hand below.
        SelectPicPopupWindowActivity sheet = Robolectric.buildActivity(SelectPicPopupWindowActivity.class, sexPick).setup().get();
        View female = sheet.findViewById(R.id.tv_gallery);
        tap(female);
        // a sheet across the screen's bottom, not a column as narrow as 女
        assertTrue(female.getWidth() >= app.getResources().getDisplayMetrics().widthPixels / 2 && female.getHeight() > 0);
        shadowOf(a).receiveResult(sexPick, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        a.findViewById(R.id.open_state).performClick();
        Intent statePick = awaitStarted(a);
        assertEquals(ChoiceStateActivity.class.getName(), statePick.getComponent().getClassName());
        // The chooser is not run; its result is faked with poststate Spain, which is sent as
        // nationality, and with state 西班牙 for display.
        shadowOf(a).receiveResult(statePick, Activity.RESULT_OK,
                new Intent().putExtra("poststate", "Spain").putExtra("state", "西班牙"));
        // An arrival date three days ahead is accepted.
        pickDate(3);

        a.findViewById(R.id.open_submit).performClick();
        JSONObject sent = new JSONObject(request("activate_app").body);
        assertEquals("612345678", sent.getString("phone_number"));
        assertEquals("1234567890123456789", sent.getString("SIM_card_number"));
        // The names are sent upper-cased: xiaoming becomes XIAOMING and wang becomes WANG.
        assertEquals("XIAOMING", sent.getString("first_name"));
        assertEquals("WANG", sent.getString("last_name"));
        assertEquals("13812345678", sent.getString("phone_number_china"));
        assertEquals("female", sent.getString("sex"));
        assertEquals("Spain", sent.getString("nationality"));
        Intent status = awaitStarted(a);
        assertEquals(OpenCordLoadActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("612345678", status.getStringExtra("phone"));
        assertEquals("已提交", status.getStringExtra("prompt"));
        // A successful submit empties the name fields.
        assertEquals("", ((EditText) a.findViewById(R.id.open_xing)).getText().toString());

        // the next application starts from the defaults, not from the last one's choices
        fill();
        // Retyping the text fields is not enough, because the date was reset after the submit; the
        // date check fails, and the request count stays at 1.
        assertEquals("请选择正确的到达时间!", submitAndToast());
        assertEquals(1, backend.requests("activate_app").size());

        // resubmitting the number fills the form from the stored record
        a = open(OpencordActivity.class, new Intent(app, OpencordActivity.class).putExtra("phone", "612345678"));
        // Opening with the submitted phone refills the form from the saved record, including the
        // sex and state labels.
        assertEquals("WANG", ((EditText) a.findViewById(R.id.open_xing)).getText().toString());
        assertEquals("XIAOMING", ((EditText) a.findViewById(R.id.open_ming)).getText().toString());
        assertEquals("女", ((TextView) a.findViewById(R.id.open_sextv)).getText().toString());
        assertEquals("西班牙", ((TextView) a.findViewById(R.id.open_statetv)).getText().toString());
    }

    // NR-10: each check answers its wrong entry; a refused application shows the server's message
    @Test
    public void eachWrongEntryIsAnsweredAndARejectedDateIsNotSent() throws Exception {
        reply("activate_app", "{\"result\":false,\"msg\":\"号码已开通\"}");
        a = open(OpencordActivity.class, new Intent(app, OpencordActivity.class).putExtra("phone", "0"));
        fill();
        pickDate(2);
        a.findViewById(R.id.open_submit).performClick();
        request("activate_app");
        // On refusal, the server's msg becomes the toast.
        until(() -> "号码已开通".equals(toastText()));

        // Each block refills a valid form and breaks one field, so the toast names that field: a
        // number starting with 5, a 3-digit SIM, an empty given name, an empty family name, a
        // Chinese number starting with 2, and a 5-character passport.
        type(R.id.open_phone, "512345678");
        assertEquals("请输入正确的手机号!", submitAndToast());
        fill();
        type(R.id.open_sim, "123");
        assertEquals("请输入正确的SIM卡编码!", submitAndToast());
        fill();
        type(R.id.open_ming, "");
        assertEquals("请输入您的护照上的名!", submitAndToast());
        fill();
        type(R.id.open_xing, "");
        assertEquals("请输入您的护照上的姓!", submitAndToast());
        fill();
        type(R.id.open_chinaphone, "23812345678");
        assertEquals("请输入正确的中国手机号码!", submitAndToast());
        fill();
        type(R.id.open_passport, "E1234");
        assertEquals("请输入正确的护照号!", submitAndToast());
        fill();
        // A past date is refused when picked, with a toast ending in 已过时, and the date accepted
        // earlier stays.
        pickDate(-2);
        assertTrue(toastText(), toastText().endsWith("已过时"));
        a.findViewById(R.id.open_submit).performClick();
        until(() -> backend.requests("activate_app").size() == 2);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 2);
        // The second request carries today plus 2 in yyyy-MM-dd, so the refused date never
        // replaced it.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()),
                new JSONObject(backend.requests("activate_app").get(1).body).getString("arrive_date"));
    }

    // NR-10: an answer that can't be read is reported, not passed over in silence
    @Test
    public void anUnreadableAnswerIsReported() throws Exception {
        // An HTML error page instead of JSON must still end in a toast.
        reply("activate_app", "<html>502 Bad Gateway</html>");
        a = open(OpencordActivity.class, new Intent(app, OpencordActivity.class).putExtra("phone", "0"));
        fill();
        pickDate(2);
        tap(a.findViewById(R.id.open_submit));
        request("activate_app");
        assertEquals("提交失败，请稍后重试", toastText());
    }
}
