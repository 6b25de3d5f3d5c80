/*
 * Shows data-usage records held as a list of groups, each group a List<CDRInfo>. Each group is
 * drawn as a date header taken from its first record, plus one call_add_item sub-row per record
 * with duration, volume in KB and charge in euros. Sub-rows are rebuilt on every getView call,
 * because a recycled row's container is emptied before it is refilled. All numbers go through one
 * shared DecimalFormat, and one shared LayoutParams object is applied to every sub-row.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

public class DataFlowAdapter extends BaseAdapter {
    LinearLayout.LayoutParams lp;
    private List<List<CDRInfo>> mGroupList;
    Context mContext;
    LayoutInflater inflater;
    public String mTag;
    DecimalFormat formater = new DecimalFormat();

    public DataFlowAdapter(Context context, List<List<CDRInfo>> list) {
        mContext = context;
        mGroupList = list;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Output has at most two fraction digits, rounded half up, with no trailing zeros:
        // 1000/1024.0 = 0.9765625 shows as "0.98".
        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
        formater.setRoundingMode(RoundingMode.HALF_UP);   // 四舍五入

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
        View view;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            // Without clearing, a recycled row would keep the previous group's sub-rows and append
            // the new ones after them.
            holder.ll_content.removeAllViews();
            view = convertView;
        } else {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.call_item, null);

            holder.tv_data = (TextView) view.findViewById(R.id.tv_date);
            holder.ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            view.setTag(holder);
        }


        for (int i = 0; i < mGroupList.get(position).size(); i++) {
            LinearLayout addView = (LinearLayout) View.inflate(mContext, R.layout.call_add_item, null);
            // The first sub-row's divider is made INVISIBLE, which keeps its space, so dividers
            // show only between records.
            if (i == 0) {
                addView.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
            }
            // lp is one object shared by every sub-row, and each pass sets the same margins: 2dp
            // on the sides and 1dp at the bottom.
            lp.setMargins(Tool.dp2px(mContext, 2), 0, Tool.dp2px(mContext, 2), Tool.dp2px(mContext, 1));
            addView.setLayoutParams(lp);
            addView.findViewById(R.id.tv_startTime).setVisibility(View.INVISIBLE);
            ImageView iv_icon = (ImageView) addView.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.flow);

            try {
                // Times are "yyyyMMddHHmmss" strings. If either fails to parse, the exception is
                // printed and the duration keeps the layout's text.
                Date startTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(i).getTimePeriod().getStartTime());
                Date endTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(i).getTimePeriod().getEndTime());
                long secondsUsed = (endTime.getTime() - startTime.getTime()) / 1000;
                // 将使用时长格式化为 时/分/秒
                TextView tv_totalTime = (TextView) addView.findViewById(R.id.tv_totalTime);
                // For example, 3725 s gives 1h2m5s (3725/3600 = 1, 125/60 = 2, 125%60 = 5); 125 s
                // gives 2m5s; 45 s gives 45s.
                if ((secondsUsed / 3600) >= 1) {
                    tv_totalTime.setText((secondsUsed / 3600) + "h" + ((secondsUsed % 3600) / 60) + "m" + ((secondsUsed % 3600) % 60) + "s");
                } else if ((secondsUsed) >= 60) {
                    tv_totalTime.setText((secondsUsed / 60) + "m" + (secondsUsed % 60) + "s");
                } else {
                    tv_totalTime.setText(secondsUsed + "s");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Volume is shown only for measure unit "1106", as bytes/1024: actualVolume "1536"
            // shows "1.5 KB". The value must parse as an int.
            if (mGroupList.get(position).get(i).getVolumeInfo().getMeasureUnit().equals("1106")) {
                TextView tv_phone = (TextView) addView.findViewById(R.id.tv_phone);
                tv_phone.setText(formater.format(Integer.parseInt(mGroupList.get(position).get(i).getVolumeInfo().getActualVolume()) / 1024.0) + " KB");
            }

            // Charge amounts are divided by 1,000,000: "2500000" shows "2.5€". A record without a
            // charge leaves the price text as laid out.
            if (mGroupList.get(position).get(i).getTotalChargeAmt() != null) {
                TextView tv_price = (TextView) addView.findViewById(R.id.tv_price);
                tv_price.setText(formater.format(Integer.parseInt(mGroupList.get(position).get(i).getTotalChargeAmt().getAmount()) / 1000000.0) + "€");
            }

            holder.ll_content.addView(addView);
        }

        try {
            // The header uses the group's first record, so each group must hold at least one
            // record; an empty group makes get(0) throw IndexOutOfBoundsException.
            Date d = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(0).getTimePeriod().getStartTime());
            // 将日期转换为显示格式
            SimpleDateFormat my = new SimpleDateFormat("yyyy年MM月dd日");
            String dateStr = my.format(d);

            holder.tv_data.setText(dateStr);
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
