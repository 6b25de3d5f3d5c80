/*
 * Displays the same grouped charge records as MessageAdapter, but as a RecyclerView adapter.
 * MyViewHolder finds the date header and record container once per created view. onBindViewHolder
 * clears the container, then inflates a call_add_item view for each CDRInfo in the group and fills
 * its start time, formatted number and price. Only records with a charge amount are appended. The
 * header shows the first record's start date.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MessageAdapterNew extends RecyclerView.Adapter<MessageAdapterNew.MyViewHolder> {

    private Context mContext;
    LayoutInflater inflater;
    /**
     * The pattern "0.00" always prints two decimals, so 1.5 shows as "1.50". Half-up rounding is
     * added in the constructor.
     */
    DecimalFormat formater = new DecimalFormat("0.00");
    private List<List<CDRInfo>> mGroupList;
    LinearLayout.LayoutParams lp;

    public MessageAdapterNew(Context context, List<List<CDRInfo>> list) {
        this.mContext = context;
        this.mGroupList = list;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        formater.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MyViewHolder holder = null;
        // Inflating against parent with attachToRoot false gives the row layout params suited to
        // the RecyclerView, which attaches the view itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.call_item, parent,
                false);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Held views are rebound to other positions and record views are appended on each bind, so
        // the container must be emptied first.
        holder.ll_content.removeAllViews();
        boolean priceFlag = false;
        for (int j = 0; j < mGroupList.get(position).size(); j++) {
            final LinearLayout call_add_item = (LinearLayout) View.inflate(mContext,
                    R.layout.call_add_item, null);
            // The first record hides its divider line, so the column has no rule above its top
            // entry.
            if (j == 0) {
                call_add_item.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
            }
            //设置边距
            lp.setMargins(Tool.dp2px(mContext, 2), 0, Tool.dp2px(mContext, 2), Tool.dp2px(mContext, 1));
            call_add_item.setLayoutParams(lp);
            call_add_item.findViewById(R.id.tv_totalTime).setVisibility(View.INVISIBLE);
            ImageView iv_icon = (ImageView) call_add_item.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.message);
            // A failed parse of either the start or the end time drops into the catch below and
            // skips this record entirely.
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                String ts = mGroupList.get(position).get(j).getTimePeriod().getStartTime();
                Date Time = inputFormat.parse(ts);
                SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                String ts2 = mGroupList.get(position).get(j).getTimePeriod().getEndTime();
                Date endTime = format1.parse(ts2);
                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                String StartTime = format2.format(Time);
                ((TextView) call_add_item.findViewById(R.id.tv_startTime)).setText(StartTime);
                String phone = mGroupList.get(position).get(j).getOtherServiceNum();
                String replace = "";
                String replace_ = "";
                // "8613812345678" becomes "+86 138 1234 5678". "34612345678" loses its prefix and
                // becomes "612 345 678 ", with a trailing space. Other numbers get a "+" and
                // groups of three, so "44123" becomes "+44 123 ". The substring calls need at
                // least two digits, and the first branch needs at least nine.
                if (phone.substring(0, 2).equals("86")) {
                    replace = "+" + phone;
                    replace_ = replace.substring(0, 3) + " " + replace.substring(3, 6) + " " + replace.substring(6, 10) + " " + replace.substring(10, replace.length());
                } else {
                    if (phone.substring(0, 2).equals("34")) {
                        replace = phone.substring(2, phone.length());
                        replace_ = replace.replaceAll("(.{3})", "$1 ");
                    } else {
                        replace = "+" + phone;
                        replace_ = replace.replaceAll("(.{3})", "$1 ");
                    }
                }
                ((TextView) call_add_item.findViewById(R.id.tv_phone)).setText(replace_);
                // 只显示有扣费金额的条目
                if (mGroupList.get(position).get(j).getTotalChargeAmt() == null) {
                    } else {
                        // The first record with a charge hides its divider too, since uncharged
                        // records before it were never added.
                        if (!priceFlag) {
                            call_add_item.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
                            priceFlag = true;
                        }
                    ((TextView) call_add_item.findViewById(R.id.tv_price)).setText(formater.format(Integer.parseInt(mGroupList.get(position).get(j).getTotalChargeAmt().getAmount())/1000000.0) + "€");
                    // The amount string is parsed as an integer and divided by 1,000,000 before
                    // formatting; for example, "1500000" gives "1.50€".
                    holder.ll_content.addView(call_add_item);
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        // Reset so a reused holder never shows a stale date when the start time is not 14
        // characters long or cannot be parsed.
        holder.tv_date.setText("");
        try {
        // Assumes a non-empty group, since get(0) is called without a check. The header uses only
        // the first record's start time.
        if(mGroupList.get(position).get(0).getTimePeriod().getStartTime().length()==14){
            SimpleDateFormat inputFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            String ts = mGroupList.get(position).get(0).getTimePeriod()
                    .getStartTime();
            Date date = inputFormat.parse(ts);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String today = format.format(date);
            holder.tv_date.setText(today);

             }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mGroupList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        LinearLayout ll_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }
}
