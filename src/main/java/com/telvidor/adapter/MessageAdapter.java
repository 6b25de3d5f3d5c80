/*
 * Shows charge records grouped into list rows, one row per inner list of CDRInfo, each with a date
 * header and a column of record views rebuilt on every bind. getView clears the recycled row's
 * container, then inflates a call_add_item view for each record and fills its start time,
 * formatted number and price. It appends only the records that carry a charge amount. The header
 * date comes from the first record's start time. The DecimalFormat and the single LayoutParams
 * instance are shared by all rows.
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
 * 用来显示扣费记录界面中列表中子项条目
 * 
 *
 */

public class MessageAdapter extends BaseAdapter {

    private Context mContext;

    private List<List<CDRInfo>> mGroupList;

    /**
     * Set up in the constructor to print at most two decimals with half-up rounding, so an amount
     * of 1.5 prints as "1.5" with no trailing zero.
     */
    DecimalFormat formater = new DecimalFormat();
    /**
     * One instance is given to every record view, and each bind sets the same margins on it again
     * before use.
     */
    LinearLayout.LayoutParams lp;

    public MessageAdapter(Context context, List<List<CDRInfo>> list) {
        this.mContext = context;
        this.mGroupList = list;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
   formater.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public List<CDRInfo> getItem(int position) {
        return mGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.call_item, null);
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);

            convertView.setTag(holder);
        } else {// 复用历史缓存
            holder = (ViewHolder) convertView.getTag();
            // Record views are appended on every bind, so the old ones must be removed first, or a
            // reused row would also show the previous group's records.
            holder.ll_content.removeAllViews();
        }
        boolean priceFlag = false;
        for (int j = 0; j < mGroupList.get(position).size(); j++) {
            final LinearLayout call_add_item = (LinearLayout) View.inflate(mContext,
                    R.layout.call_add_item, null);
            // The first record hides its divider line, so the column has no rule above its top
            // entry.
            if (j == 0)
                call_add_item.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
            //设置边距
            lp.setMargins(Tool.dp2px(mContext, 2), 0, Tool.dp2px(mContext, 2),
                    Tool.dp2px(mContext, 1));
            call_add_item.setLayoutParams(lp);

            call_add_item.findViewById(R.id.tv_totalTime).setVisibility(View.INVISIBLE);
            ImageView iv_icon = (ImageView) call_add_item.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.message);



            // Start and end times are both parsed as yyyyMMddHHmmss. If either parse fails, the
            // ParseException skips the rest of this record, so it is never added.
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                String ts = mGroupList.get(position).get(j).getTimePeriod()
                        .getStartTime();
                Date Time = inputFormat.parse(ts);


                SimpleDateFormat format1 = new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                String ts2 = mGroupList.get(position).get(j)
                        .getTimePeriod().getEndTime();
                Date endTime = format1.parse(ts2);

                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                String StartTime = format2.format(Time);
                ((TextView) call_add_item.findViewById(R.id.tv_startTime))
                        .setText(StartTime);
                String phone = mGroupList.get(position).get(j).getOtherServiceNum();
                String replace = "";
                String replace_ = "";
                // Number display depends on the first two digits. "8613812345678" becomes "+86 138
                // 1234 5678". "34612345678" drops the prefix and becomes "612 345 678 ", with a
                // trailing space from the regex. Any other number gets a "+" and groups of three,
                // so "44123" becomes "+44 123 ".
                if (phone.substring(0, 2).equals("86")) {
                    replace = "+" + phone;
                    replace_ = replace.substring(0, 3) + " " + replace.substring(3, 6) + " " + replace.substring(6, 10) + " " + replace.substring(10, replace.length());
                } else {
                    if (phone.substring(0, 2).equals("34"))
                    {
                        replace = phone.substring(2, phone.length());
                        replace_ = replace.replaceAll("(.{3})", "$1 ");
                    } else
                    {
                        replace = "+" + phone;
                        replace_ = replace.replaceAll("(.{3})", "$1 ");
                    }
                }

                ((TextView) call_add_item.findViewById(R.id.tv_phone))
                        .setText(replace_);
                // 只显示有扣费金额的条目
                if (mGroupList.get(position).get(j).getTotalChargeAmt() == null) {
                } else {
                    // The first record actually added also hides its divider, because earlier
                    // records without a charge were never attached and their hidden dividers never
                    // show.
                    if (priceFlag == false) {
                        call_add_item.findViewById(R.id.dividerLine).setVisibility(
                                View.INVISIBLE);
                        priceFlag = true;
                    }
                    ((TextView) call_add_item.findViewById(R.id.tv_price))
                            .setText(formater.format(Integer.parseInt(mGroupList.get(position).get(j).getTotalChargeAmt().getAmount())/1000000.0)+ "€");
                    // The price set above is the amount string parsed as an integer and divided by
                    // 1,000,000; for example, "1500000" gives 1.5 and the text "1.5€". Only at
                    // this point is the record view attached.
                    holder.ll_content.addView(call_add_item);

                }
             
            } catch (ParseException e1) {
                e1.printStackTrace();
            }


        }

        // Cleared first so a reused row never keeps an old date when the first start time is not
        // 14 characters long or fails to parse.
        holder.tv_data.setText("");
        try {
        // Each group must hold at least one record, since get(0) is called unconditionally. Only a
        // 14-character start time is turned into a year-month-day header.
        if(mGroupList.get(position).get(0).getTimePeriod().getStartTime().length()==14){
            SimpleDateFormat inputFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            String ts = mGroupList.get(position).get(0).getTimePeriod()
                    .getStartTime();
            Date date = inputFormat.parse(ts);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String today = format.format(date);
            holder.tv_data.setText(today);
              
             }  
             
        } catch (ParseException e1) {
             
             
            e1.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_data;
        LinearLayout ll_content;
    }

}
