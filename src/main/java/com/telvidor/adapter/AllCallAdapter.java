/*
 * Renders one list row per group of call records. Each row has a date header taken from the
 * group's first record, then one inflated child per record showing start time, duration, formatted
 * number, call direction icon and cost. Rows are rebuilt from scratch on each getView, so recycled
 * views are emptied first. The tag string given at construction filters which records are shown.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.bean.CDRInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 呼叫页面adapter
 */
public class AllCallAdapter extends BaseAdapter {
    Context mContext;
    private List<List<CDRInfo>> mGroupList;
    String mTag;
    int mType;
    /**
     * One LayoutParams object is shared by every child row, and its margins are reset before each
     * use.
     */
    LinearLayout.LayoutParams lp;

    public AllCallAdapter(Context context, List<List<CDRInfo>> mGroupList, String tag) {
        this.mContext = context;
        this.mGroupList = mGroupList;
        mTag = tag;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public List<CDRInfo> getItem(int i) {
        return mGroupList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout ll;
        ViewHolder holder;

        if (view != null) {
            holder = (ViewHolder) view.getTag();
            // Clears children left from the group this view showed before; otherwise records would
            // pile up across recycles.
            holder.ll_content.removeAllViews();
        } else {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.call_item, null);
            holder.tv_data = (TextView) view.findViewById(R.id.tv_date);
            holder.ll_content = (LinearLayout) view.findViewById(R.id.ll_content);

            view.setTag(holder);
        }
        for (int j = 0; j < mGroupList.get(i).size(); j++) {
            ll = (LinearLayout) View.inflate(mContext, R.layout.call_add_item, null);
            // Hides the divider on the group's last record; when filtering drops that record, the
            // check after the loop hides the divider on whichever child ends up last.
            if (j == mGroupList.get(i).size() - 1) {
                ll.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
            }

            lp.setMargins(Tool.dp2px(mContext, 2), 0, Tool.dp2px(mContext, 2)
                    , Tool.dp2px(mContext, 1));
            ll.setLayoutParams(lp);

            try {
                Date start = new SimpleDateFormat("yyyyMMddHHmmss")
                        .parse(mGroupList.get(i).get(j).getTimePeriod().getStartTime());
                long endMillis = new SimpleDateFormat("yyyyMMddHHmmss")
                        .parse(mGroupList.get(i).get(j).getTimePeriod().getEndTime()).getTime();
                long startMillis = start.getTime();
                String date = new SimpleDateFormat("HH:mm").format(start);
                TextView tv_startTime = (TextView) ll.findViewById(R.id.tv_startTime);
                tv_startTime.setText(date);

                // Duration in seconds is split into hours, minutes and seconds: 3725 gives 1h2m5s,
                // 125 gives 2m5s and 45 gives 45s.
                int temp = Integer.parseInt(mGroupList.get(i).get(j).getVolumeInfo().getActualVolume());
                StringBuilder builder;
                TextView tv_totalTime = (TextView) ll.findViewById(R.id.tv_totalTime);
                if (temp / 3600 >= 1) {
                    builder = new StringBuilder();
                    builder.append(temp / 3600).append("h").append(temp % 3600 / 60)
                            .append("m").append(temp % 3600 % 60).append("s");

                } else if (temp >= 60) {
                    builder = new StringBuilder();
                    builder.append(temp / 60).append("m").append(temp % 60).append("s");

                } else {
                    builder = new StringBuilder();
                    builder.append(temp).append("s");

                }

                tv_totalTime.setText(builder.toString());

                String otherNumber = mGroupList.get(i).get(j).getOtherServiceNum();
                String Num;
                // Numbers starting with 86 get a plus and 3-3-4-rest groups, so 8613812345678
                // becomes +86 138 1234 5678. The substrings need at least nine digits.
                if (otherNumber.startsWith("86")) {
                    Num = "+" + otherNumber;
                    otherNumber = Num.substring(0, 3) + " " + Num.substring(3, 6) + " " + Num.substring(6, 10)
                            + " " + Num.substring(10, Num.length());
                } else if (otherNumber.startsWith("34")) {
                    // Numbers starting with 34 lose the prefix and keep only the next nine digits
                    // in 3-3-3 groups, so 34612345678 becomes 612 345 678. At least nine digits
                    // must follow the prefix.
                    Num = otherNumber.substring(2, otherNumber.length());
                    otherNumber = Num.substring(0, 3) + " " + Num.substring(3, 6) + " " + Num.substring(6, 9);
                } else if (otherNumber.length() >= 11) {
                    // All other numbers get a plus, their first two digits, then 3-3-3 groups and
                    // the rest. Numbers shorter than 11 characters are shown as they are.
                    otherNumber = "+" + otherNumber.substring(0, 2) + " " + otherNumber.substring(2, 5)
                            + " " + otherNumber.substring(5, 8) + " " + otherNumber.substring(8, 11) + " "
                            + otherNumber.substring(11, otherNumber.length());
                }
                TextView tv_phone = (TextView) ll.findViewById(R.id.tv_phone);
                tv_phone.setText(otherNumber);

                ImageView iv_icon = (ImageView) ll.findViewById(R.id.iv_icon);
                // Call type 2 gets the answer icon; every other value gets the dial icon.
                if (mGroupList.get(i).get(j).getCallType().equals("2")) {
                    iv_icon.setImageResource(R.drawable.answer);

                } else {
                    iv_icon.setImageResource(R.drawable.dial);
                }


                if (mGroupList.get(i).get(j).getTotalChargeAmt() != null) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    df.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
                    TextView tv_price = (TextView) ll.findViewById(R.id.tv_price);
                    // The amount is divided by one million before display: 1250000 becomes 1.25€,
                    // and 1234567 becomes 1.23€ after half-up rounding. The cast to double keeps
                    // the fraction that integer division would drop.
                    tv_price.setText(df.format((double) Integer.parseInt(mGroupList.get(i)
                            .get(j).getTotalChargeAmt().getAmount()) / 1000000) + "€");
                }

            } catch (ParseException e) {
                // A bad timestamp skips the rest of this record's fields, yet the half-filled
                // child is still added below.
                e.printStackTrace();
            }
            // Tag 0 shows only charged records, tag 1 shows all of them, and any other tag leaves
            // the group's rows empty.
            if (mTag.equals("0")) {
                if (mGroupList.get(i).get(j).getTotalChargeAmt() != null) {
                    holder.ll_content.addView(ll);
                }
            } else if (mTag.equals("1")) {
                holder.ll_content.addView(ll);
            }
        }
        // Hides the divider on whichever child was added last, since filtering may have skipped
        // the record whose divider the loop hid.
        if (holder.ll_content.getChildCount() > 0) {
            holder.ll_content.getChildAt(holder.ll_content.getChildCount() - 1)
                    .findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
        }
        //设置日期
        Date start;
        try {
            // The header date comes from the group's first record, so every group must hold at
            // least one record.
            start = new SimpleDateFormat("yyyyMMddHHmmss")
                    .parse(mGroupList.get(i).get(0).getTimePeriod().getStartTime());
            String date = new SimpleDateFormat("yyyy年MM月dd日").format(start);
            holder.tv_data.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return view;
    }

    class ViewHolder {
        TextView tv_data;
        LinearLayout ll_content;
    }

}
