/*
 * Shows a date-and-time picker at the bottom of the screen with wheels for year, month, day, hour
 * and minute, and reports the chosen moment as a "yyyy-MM-dd HH:mm" string. The constructor
 * creates and shows the dialog at once, then fills every wheel from the current time. Each wheel
 * change copies the number in the selected label into its matching cur field, and a month or year
 * change rebuilds the day wheel. OK formats those fields and passes the string to the Callback;
 * Cancel only closes the dialog.
 */
package com.telvidor.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.telvidor.adapter.ArrayWheelAdapter;
import com.telvidor.customview.wheel.OnWheelChangedListener;
import com.telvidor.customview.wheel.WheelView;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SetTimeDialog implements OnWheelChangedListener, View.OnClickListener {
    Dialog mDialog = null;
    private Context mContext = null;
    private LayoutInflater inflater = null;
    private Callback mCallBack;
    private Button btn_dia_cancle;
    private Button btn_dia_ok;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hour;
    private WheelView wv_min;

    /**
     * These hold the selected values as plain numbers, with the month 1-based (1 to 12) and the
     * hour 0 to 23. They start at the current time and are what OK formats.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    private int curHour;
    private int curMin;
    private Calendar calendar;
    /**
     * This buffer is reused for the day labels and cleared by each initDay call, so a rebuild
     * never keeps old entries.
     */
    private List<String> dayList = new ArrayList<>();
    private String[] dayArray = null;
    private String[] monthArray = null;
    private String[] hourArray;
    private String[] yearArray = null;
    private String[] arrays;
    private String[] minArray;

    /**
     * Constructing the object shows the picker right away; showDialog is only needed to show it
     * again after a dismiss.
     */
    public SetTimeDialog(Context context, String[] arrays, Callback callback) {
        this.mContext = context;
        this.mCallBack = callback;
        this.arrays = arrays;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_set_time_layout, null);
        mDialog = new Dialog(mContext, R.style.lookuserdialogstyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = Tool.dp2px(mContext, 280);
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogInit(view);
    }

    private void dialogInit(View view) {
        //初始化控件
        wv_year = (WheelView) view.findViewById(R.id.wv_year);
        wv_month = (WheelView) view.findViewById(R.id.wv_month);
        wv_day = (WheelView) view.findViewById(R.id.wv_day);
        wv_hour = (WheelView) view.findViewById(R.id.wv_hour);
        wv_min = (WheelView) view.findViewById(R.id.wv_min);
        btn_dia_cancle = (Button) view.findViewById(R.id.btn_dia_cancle);
        btn_dia_ok = (Button) view.findViewById(R.id.btn_dia_ok);
        btn_dia_cancle.setOnClickListener(this);
        btn_dia_ok.setOnClickListener(this);

        //初始化数据
        calendar = Calendar.getInstance();
        // Order matters here: initDay reads curYear and curMonth, so initYears and initMonth must
        // run first. All five read the one calendar snapshot taken above.
        initYears();
        initMonth();
        initDay();
        initHour();
        initMin();
    }

    /**
     * The labels run from "00分" to "59分", so each label's index equals its minute and the current
     * minute can be used directly as the item index.
     */
    private void initMin() {
        List<String> mins = new ArrayList<>();
        for (int i = 0;i<10;i++){
            mins.add("0" + i + "分");
        }
        for (int i = 10; i < 60; i++) {
            mins.add(i + "分");
        }
        minArray = mins.toArray(new String[mins.size()]);
        wv_min.setViewAdapter(new ArrayWheelAdapter<String>(mContext, minArray));
        wv_min.setVisibleItems(7);
        curMin = calendar.get(Calendar.MINUTE);
        wv_min.setCurrentItem(curMin);
        wv_min.addChangingListener(this);
    }

    private void initHour() {
        hourArray = new String[]{
                "00时", "01时", "02时", "03时", "04时", "05时", "06时", "07时", "08时", "09时", "10时", "11时", "12时",
                "13时", "14时", "15时", "16时", "17时", "18时", "19时", "20时", "21时", "22时", "23时"
        };
        wv_hour.setViewAdapter(new ArrayWheelAdapter<String>(mContext, hourArray));
        wv_hour.setVisibleItems(7);
        mContext.getContentResolver();
        // As with minutes, each index equals its hour of day, so HOUR_OF_DAY (0 to 23) selects its
        // own label.
        curHour = calendar.get(Calendar.HOUR_OF_DAY);
        wv_hour.setCurrentItem(curHour);
        wv_hour.addChangingListener(this);
    }

    /**
     * Rebuilds the day wheel for curYear and curMonth. "01日" to "09日" are always added, then 10 up
     * to the month's length, giving 28 entries for a non-leap February. It runs at setup and again
     * after each month or year change.
     */
    private void initDay() {
        dayList.clear();
        for (int i = 1;i<10;i++){
            dayList.add("0" + i + "日");

        }
        int i = getCurDayOfMonth(curYear, curMonth);
        for (int j = 10; j < i + 1; j++) {
            dayList.add(j + "日");
        }
        dayArray = dayList.toArray(new String[dayList.size()]);
        wv_day.setViewAdapter(new ArrayWheelAdapter<String>(mContext, dayArray));
        wv_day.setVisibleItems(7);
        // The selection is reset to today's day of month, or to the month's last day when it is
        // shorter. The index is day - 1 because the list starts at "01日".
        curDay = Math.min(calendar.get(Calendar.DAY_OF_MONTH), i);
        wv_day.setCurrentItem(curDay - 1);
        wv_day.addChangingListener(this);
    }

    /**
     * Here month is 1-based while Calendar months are 0-based, so set(year, month, 0) asks for day
     * 0 of the next month, which the lenient calendar rolls back to the last day of the wanted
     * month. For month 2 in a leap year it lands on the 29th of February and returns 29.
     */
    private int getCurDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    private void initMonth() {
        monthArray = new String[]{
                "01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月"
        };
        wv_month.setViewAdapter(new ArrayWheelAdapter<String>(mContext, monthArray));
        wv_month.setVisibleItems(7);
        // Calendar.MONTH is 0-based, so +1 stores the 1-based month that the labels and
        // getCurDayOfMonth expect, and -1 turns it back into the wheel index.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        wv_month.setCurrentItem(curMonth - 1);
        wv_month.addChangingListener(this);
    }

    /**
     * Only the current year and the next one are offered, with the current year selected.
     */
    private void initYears() {
        curYear = calendar.get(Calendar.YEAR);
        yearArray = new String[]{
                curYear + "年", curYear + 1 + "年"
        };

        wv_year.setViewAdapter(new ArrayWheelAdapter<String>(mContext, yearArray));
        wv_year.setVisibleItems(2);
        wv_year.setCurrentItem(0);
        wv_year.addChangingListener(this);
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return mDialog.isShowing();
        }
        return false;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            case R.id.wv_day:
                curDay = Integer.valueOf(dayArray[wv_day.getCurrentItem()].replace("日", ""));
                break;
            case R.id.wv_hour:
                curHour = Integer.valueOf(hourArray[wv_hour.getCurrentItem()].replace("时", ""));
                break;
            case R.id.wv_min:
                curMin = Integer.valueOf(minArray[wv_min.getCurrentItem()].replace("分", ""));
                break;
            case R.id.wv_month:
                // A new month can change the number of days, so the day wheel is rebuilt, which
                // also resets curDay.
                curMonth = Integer.valueOf(monthArray[wv_month.getCurrentItem()].replace("月", ""));
                initDay();
                break;
            case R.id.wv_year:
                curYear = Integer.valueOf(yearArray[wv_year.getCurrentItem()].replace("年", ""));
                // February's length depends on the year, so the day wheel is rebuilt.
                initDay();
                break;
            default:
                break;
        }


    }

    @Override
    public void onClick(View view) {
        // Cancel closes without calling the callback. OK zero-pads month, day, hour and minute to
        // two digits and joins them after the year. For example, month 3, day 7, hour 9 and minute
        // 5 give "-03-07 09:05". The callback runs before the dialog closes.
        switch (view.getId()) {
            case R.id.btn_dia_cancle:
                mDialog.dismiss();
                break;
            case R.id.btn_dia_ok:
                String month;
                String day;
                String hour;
                String min;
                if (curMonth < 10) {
                    month = "0" + curMonth;
                } else {
                    month = "" + curMonth;
                }
                if (curDay < 10) {
                    day = "0" + curDay;
                } else {
                    day = "" + curDay;
                }
                if (curHour < 10) {
                    hour = "0" + curHour;
                } else {
                    hour = "" + curHour;
                }
                if (curMin < 10){
                    min = "0" +curMin;
                }else{
                    min = ""+curMin;
                }
                String time = curYear +"-"+ month + "-"+ day+" "+ hour + ":"+ min;
                mCallBack.onItemClick(time);
                mDialog.dismiss();
                break;
        }

    }

    /**
     * Receives the formatted time string when OK is pressed.
     */
    public interface Callback {
        public void onItemClick(String text);
    }
}
