/*
 * Hosts FragMentPageOpencord in a bare FragmentActivity and drives its activation form. openForm
 * attaches the fragment, and fill types valid values into its six text fields. pickDate opens the
 * date picker, moves it a given number of days from today and confirms. Sex and state are chosen
 * through started activities whose results the tests feed back with receiveResult. The tests then
 * check the toast for each refusal and the JSON body posted to activate_app.
 */
package com.telvidor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.telvidor.opencard.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import testsupport.AppTestCase;

/** The SIM-activation form as a fragment (the old twin of OpencordActivity), hosted directly. */
public class FragMentPageOpencordTest extends AppTestCase {

    /**
     * Host of the fragment, set by openForm and read by fill and pickDate, so openForm must run
     * before them.
     */
    private FragmentActivity host;

    private void openForm() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the call returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragMentPageOpencord()).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private void fill() {
        ((EditText) host.findViewById(R.id.open_phone)).setText("612345678");
        ((EditText) host.findViewById(R.id.open_sim)).setText("1234567890123456789");
        ((EditText) host.findViewById(R.id.open_xing)).setText("wang");
        ((EditText) host.findViewById(R.id.open_ming)).setText("xiaoming");
        ((EditText) host.findViewById(R.id.open_chinaphone)).setText("13812345678");
        ((EditText) host.findViewById(R.id.open_passport)).setText("E12345678");
    }

    /**
     * Taps the date field, moves the picker to today plus daysFromToday (for example -2 for two
     * days ago) and presses OK. Calendar.add rolls month and year over as needed. The latest
     * dialog must be the DatePickerDialog just opened, or the cast fails.
     */
    private void pickDate(int daysFromToday) {
        tap(host.findViewById(R.id.open_datetext));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the tasks the confirm posted, such as the past-date toast.
        ShadowLooper.idleMainLooper();
    }

    // The bottom area and the submit hide the keyboard before any field has had focus.
    @Test
    public void anUntouchedFormHidesTheKeyboardAndAsksForTheNumber() throws Exception {
        // Builds its own host instead of calling openForm, and no field is touched before the
        // bottom layout and submit are tapped.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragMentPageOpencord()).commitNow();
        ShadowLooper.idleMainLooper();
        tap(host.findViewById(R.id.open_bottomlayout));
        tap(host.findViewById(R.id.open_submit));
        // With the phone field empty, the first refusal is the phone-number toast.
        assertEquals("请输入正确的手机号！", toastText());
    }

    // After an accepted application the cleared form sends the default nationality and sex, and asks for a date again.
    @Test
    public void theNextApplicationStartsFromTheDefaults() throws Exception {
        reply("activate_app", "{\"result\":true,\"id\":\"77\",\"time_madrid\":\"\",\"time_beijing\":\"\","
                + "\"finished_time_madrid\":\"\",\"finished_time_beijing\":\"\",\"msg\":\"已提交\"}");
        openForm();
        fill();
        tap(host.findViewById(R.id.open_sex));
        // Feeds back the result for the activity the sex tap started, as if female had been
        // chosen.
        shadowOf(host).receiveResult(awaitStarted(host), Activity.RESULT_OK, new Intent().putExtra("sex", "female"));
        tap(host.findViewById(R.id.open_state));
        shadowOf(host).receiveResult(awaitStarted(host), Activity.RESULT_OK,
                new Intent().putExtra("poststate", "Spain").putExtra("state", "西班牙"));
        pickDate(3);
        tap(host.findViewById(R.id.open_submit));
        assertEquals("Spain", new JSONObject(request("activate_app").body).getString("nationality"));
        // Waits for the activity started after the accepted reply before the second round begins.
        awaitStarted(host);

        // fill sets the texts again but not sex, state or date, so the second submit shows what
        // the cleared form keeps.
        fill();
        tap(host.findViewById(R.id.open_submit));
        // The date was cleared, so the first submit is refused until a date is picked again.
        assertEquals("请选择正确的到达时间！", toastText());
        pickDate(3);
        tap(host.findViewById(R.id.open_submit));
        until(() -> backend.requests("activate_app").size() == 2);
        JSONObject sent = new JSONObject(backend.requests("activate_app").get(1).body);
        // With no choice made on the cleared form, it sends China and male.
        assertEquals("China", sent.getString("nationality"));
        assertEquals("male", sent.getString("sex"));
    }

    // A past arrival date is refused and not sent.
    @Test
    public void aRefusedDateIsNotSent() throws Exception {
        openForm();
        fill();
        // A date two days before today is refused at the picker with a toast ending in 已过时.
        pickDate(-2);
        assertTrue(toastText(), toastText().endsWith("已过时"));
        tap(host.findViewById(R.id.open_submit));
        assertEquals("请选择正确的到达时间！", toastText());
        // No request of any kind was sent.
        assertTrue(backend.requests().isEmpty());
    }
}
