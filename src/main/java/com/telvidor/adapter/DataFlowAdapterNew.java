/*
 * Shows a list of groups of data-usage records, one row per group, each row filled with one
 * sub-row per record. Binding a row clears its container and inflates a sub-row per record. The
 * sub-row shows the session length from the start and end time strings, a scaled byte count when
 * the measure unit is "1106", and a charge when one is present. The public mTag picks which
 * sub-rows are kept and is read on every bind without being set by the constructor, so callers
 * assign it first. The row header is the first record's start date.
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

public class DataFlowAdapterNew extends RecyclerView.Adapter<DataFlowAdapterNew.MyViewHolder> {

    private Context mContext;
    LayoutInflater inflater;

    /**
     * Outer list is one adapter row per entry; each inner list holds the records shown inside that
     * row.
     */
    private List<List<CDRInfo>> mGroupList;
    /**
     * One LayoutParams object is given to every sub-row, and each use sets the same margins on it.
     */
    LinearLayout.LayoutParams lp;
    /**
     * Two decimals, rounded half up; shared by the volume and price texts.
     */
    DecimalFormat formater ;

    public String mTag;
    public DataFlowAdapterNew(Context ctx, List<List<CDRInfo>> mGroupList){

        this.mContext = ctx;
        this.mGroupList = mGroupList;
        formater = new DecimalFormat("0.00");
        formater.setRoundingMode(RoundingMode.HALF_UP);
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

    }
    /**
     * Every row uses the same call_item layout; the record sub-rows are added later in
     * onBindViewHolder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        // 解析子项(item显示效果)
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.call_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A recycled row still holds the previous group's sub-rows, so they are cleared before
        // rebuilding.
        holder.ll_content.removeAllViews();
        int visibleItem = 0;
        for (int j = 0; j < mGroupList.get(position).size(); j++){
                LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.call_add_item, null);

                // The first sub-row hides its divider so no line sits above the top entry.
                if (j == 0){
                    layout.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
                }
                lp.setMargins(Tool.dp2px(mContext,2), 0, Tool.dp2px(mContext,2), Tool.dp2px(mContext,1));
                layout.setLayoutParams(lp);
                // The start-time label is hidden in every sub-row; only the duration, volume and
                // price are shown.
                layout.findViewById(R.id.tv_startTime).setVisibility(View.INVISIBLE);
                ((ImageView) layout.findViewById(R.id.iv_icon)).setImageResource(R.drawable.flow);

                try {
                    // Both times must match yyyyMMddHHmmss; a ParseException leaves the duration
                    // text as the layout default and the sub-row is still built.
                    Date startDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(j).getTimePeriod().getStartTime());
                    Date endDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(j).getTimePeriod().getEndTime());

                    long startLong = startDate.getTime();
                    long endLong = endDate.getTime();
                    // Milliseconds to whole seconds. For 3725 s the first branch gives 3725/3600 =
                    // 1 h, 125/60 = 2 m, 125%60 = 5 s, shown as "1h2m5s".
                    long time = (endLong - startLong) / 1000;
                    String duration = "";
                    if (time / 3600 >= 1) {
                        duration = time / 3600 + "h" + time % 3600 / 60 + "m" + time % 3600 % 60 + "s";
                    } else if (time >= 60) {
                        duration = time / 60 + "m" + time % 60 + "s";
                    } else {
                        duration = time + "s";
                    }
                    ((TextView) layout.findViewById(R.id.tv_totalTime)).setText(duration);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only records with measure unit "1106" get a volume text. parseLong throws on a
                // value that is not a long.
                if (mGroupList.get(position).get(j).getVolumeInfo().getMeasureUnit().equals("1106")) {
                    // The byte count is scaled by the largest binary unit it reaches. For 1572864,
                    // 1572864/1048576 = 1.5 gives "1.50 Mb", while 500 stays "500 B".
                    long i2 = Long.parseLong(mGroupList.get(position).get(j).getVolumeInfo().getActualVolume());
                    TextView dataTv = (TextView) layout.findViewById(R.id.tv_phone);
                    String str = null;
                    if (i2 / (1024d * 1024.0 * 1024) >= 1) {
                        str = formater.format(i2 / (1024d * 1024.0 * 1024)) + " Gb";
                    } else if (i2 / (1024 * 1024.0) >= 1) {
                        str = formater.format(i2 / (1024 * 1024.0)) + " Mb";
                    } else if (i2 / 1024.0 >= 1) {
                        str = formater.format(i2 / 1024.0) + " Kb";
                    } else {
                        str = i2 + " B";
                    }
                    dataTv.setText(str);
                }

                // The amount must parse as an int. It is divided by one million, so "2500000"
                // shows as "2.50€".
                if (mGroupList.get(position).get(j).getTotalChargeAmt()!=null) {
                    TextView priceTv = (TextView) layout.findViewById(R.id.tv_price);
                    priceTv.setText(formater.format(Integer.parseInt(mGroupList.get(position).get(j).getTotalChargeAmt().getAmount()) / 1000000d) + "€");
                }
                // Mode "0" adds only records with a charge. visibleItem makes sure the first added
                // sub-row hides its divider, even when earlier records were skipped.
                if (mTag.equals("0")) {
                    lp.setMargins(Tool.dp2px(mContext,2), 0, Tool.dp2px(mContext,2), Tool.dp2px(mContext,1));
                    layout.setLayoutParams(lp);

                    if (mGroupList.get(position).get(j).getTotalChargeAmt()!=null) {
                        if (visibleItem == 0){
                            layout.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
                            visibleItem = 1;
                        }
                        holder.ll_content.addView(layout);
                    }
                }else if (mTag.equals("1")) {
                    if (j == 0){
                        layout.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
                    }
                    lp.setMargins(Tool.dp2px(mContext,2), 0, Tool.dp2px(mContext,2), Tool.dp2px(mContext,1));
                    layout.setLayoutParams(lp);
                    holder.ll_content.addView(layout);
                }
        }
        try {
            // The header reads get(0), so each group must hold at least one record or this throws
            // IndexOutOfBoundsException.
            Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(mGroupList.get(position).get(0).getTimePeriod().getStartTime());
            String dateToStr = new SimpleDateFormat("yyyy年MM月dd日").format(date);
            holder.tv_date.setText(dateToStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mGroupList.size();
    }

    /**
     * Holds the header date text and the container that receives the per-record sub-rows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date;
        LinearLayout ll_content;

        public MyViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }
}
