/*
 * Renders call records grouped into days in a RecyclerView, where each adapter position is one
 * group (a List of CDRInfo). Binding inflates one row per record into the holder's container,
 * filling in start time, duration, formatted number, call direction icon and charge. It then sets
 * the group header from the first record's start time. mTag must be non-null before any bind,
 * because every row compares it with equals, and the single shared lp object becomes the layout
 * params of every row.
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

public class AllCallAdapterNew extends RecyclerView.Adapter<AllCallAdapterNew.MyViewHolder> {

    Context mContext;
    LayoutInflater inflater;
    /**
     * Each inner list becomes one RecyclerView item; it must be non-empty because the header
     * always reads get(0).
     */
    private List<List<CDRInfo>> mGroupList;
    /**
     * A single params object reused for all rows; its margins are reset to the same values before
     * each assignment.
     */
    LinearLayout.LayoutParams lp;
    /**
     * Any value other than "0" or "1" adds no rows at all, since rows are only added in those two
     * branches.
     */
    public String mTag;//0:只显示有费用的通话，1：显示全部通话
    public AllCallAdapterNew(Context context, List<List<CDRInfo>> groupList) {
        mContext = context;
        this.mGroupList = groupList;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.call_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are recycled, so rows from the previous binding must be cleared or they would
        // stack up.
        holder.ll_content.removeAllViews();
        int priceCount = 0;
        boolean pricePosition = false;//第一个有的位置
        for(int i = 0; i < mGroupList.get(position).size();i++) {
            LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.call_add_item, null);
            try {
                // Both times use yyyyMMddHHmmss; if either fails to parse, the whole row is
                // skipped by the catch below.
                Date mStartDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(i).getTimePeriod().getStartTime());
                // 结束时间也必须能解析
                new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(i).getTimePeriod().getEndTime());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String st = simpleDateFormat.format(mStartDate);
                TextView tv_startTime = (TextView) linearLayout.findViewById(R.id.tv_startTime);
                tv_startTime.setText(st);
                // Duration in seconds split into parts, e.g. 3725 gives "1h2m5s", 125 gives
                // "2m5s", 45 gives "45s".
                int second = Integer.parseInt(mGroupList.get(position).get(i).getVolumeInfo().getActualVolume());
                TextView tv_total_time = (TextView) linearLayout.findViewById(R.id.tv_totalTime);
                if (second / 3600 >= 1) {
                    tv_total_time.setText(second / 3600 + "h" + (second % 3600) / 60 + "m" + (second % 3600) % 60 + "s");
                } else {
                    if (second >= 60) {
                        tv_total_time.setText(second / 60 + "m" + second % 60 + "s");
                    } else {
                        tv_total_time.setText(second + "s");
                    }
                }
                String otherServiceNum = mGroupList.get(position).get(i).getOtherServiceNum();
                String phoneNum = null;
                // The number must have at least two characters; a leading "86" is split
                // 3/3/4/rest, e.g. "8613812345678" becomes "+86 138 1234 5678", which needs at
                // least ten characters once the plus is added.
                if (otherServiceNum.substring(0, 2).equals("86")) {
                    otherServiceNum = "+" + otherServiceNum;
                    phoneNum = otherServiceNum.substring(0, 3) + " " + otherServiceNum.substring(3, 6) + " " + otherServiceNum.substring(6, 10) + " " + otherServiceNum.substring(10, otherServiceNum.length());
                } else if (otherServiceNum.substring(0, 2).equals("34")) {
                    // The leading "34" is dropped and the rest grouped by three, e.g.
                    // "34612345678" becomes "612 345 678 " with a trailing space.
                    phoneNum = otherServiceNum.substring(2, otherServiceNum.length()).replaceAll("(.{3})", "$1 ");
                } else {
                    // A plus is prepended and the result grouped by three, e.g. "441234567"
                    // becomes "+44 123 456 7".
                    phoneNum = ("+" + otherServiceNum).replaceAll("(.{3})", "$1 ");
                }

                TextView tv_phone = (TextView) linearLayout.findViewById(R.id.tv_phone);
                tv_phone.setText(phoneNum);
                ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_icon);
                String type = mGroupList.get(position).get(i).getCallType();
                // Only call type "2" gets the answer icon; every other value gets the dial icon.
                if (type.equals("2")) {
                    mImageView.setImageResource(R.drawable.answer);
                } else {
                    mImageView.setImageResource(R.drawable.dial);
                }
                if (mGroupList.get(position).get(i).getTotalChargeAmt()!=null){
                    priceCount++;
                    DecimalFormat df=new DecimalFormat("0.00");
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    TextView tv_price = (TextView) linearLayout.findViewById(R.id.tv_price);
                    // The amount is an integer in millionths, rounded half-up to two places, e.g.
                    // "1234567" shows "1.23€".
                    tv_price.setText(df.format(((double) Integer.parseInt( mGroupList.get(position).get(i).getTotalChargeAmt().getAmount()) / (double)1000000)) + "€");
                }
                if(mTag.equals("0")){
                    lp.setMargins(Tool.dp2px(mContext,2), 0, Tool.dp2px(mContext,2),Tool.dp2px(mContext,1));
                    linearLayout.setLayoutParams(lp);
                    // In mode "0" rows without a charge are inflated and filled but never added.
                    if (mGroupList.get(position).get(i).getTotalChargeAmt()!=null){
                        // Only the first charged row hides its divider line, so the visible list
                        // starts without one.
                        if(!pricePosition){
                            linearLayout.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
                            pricePosition = true;
                        }
                        holder.ll_content.addView(linearLayout);
                    }
                }else if(mTag.equals("1")){
                    // In mode "1" the first row of the group hides its divider.
                    if (i==0){
                        linearLayout.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
                    }
                    lp.setMargins(Tool.dp2px(mContext,2),0,Tool.dp2px(mContext,2),Tool.dp2px(mContext,1));
                    linearLayout.setLayoutParams(lp);
                    holder.ll_content.addView(linearLayout);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        try {
            // The header shows the first record's start date as year, month and day with Chinese
            // unit characters.
            Date mStartDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(0).getTimePeriod().getStartTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String st = simpleDateFormat.format(mStartDate);
            holder.tv_date.setText(st);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One item per group, not per call record.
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

        /**
         * Collapses the item to zero size and GONE, or restores WRAP_CONTENT height with
         * MATCH_PARENT width; the item view must already carry RecyclerView.LayoutParams for the
         * cast.
         */
        public void setVisibility(boolean isVisible) {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (isVisible) {
                    param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                    param.height = 0;
                    param.width = 0;
                }
                itemView.setLayoutParams(param);

        }
    }

}
