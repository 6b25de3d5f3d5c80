/*
 * Shows history records as list rows, each with a formatted number, a converted time and a status
 * icon. getView reuses recycled rows through a Holder stored as the view's tag. It passes the
 * number through Tool.setspace and the time through DateAndTime.timezone before showing them.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.bean.HistoryCordItem;
import com.telvidor.opencard.R;
import com.telvidor.tool.DateAndTime;
import com.telvidor.tool.Tool;

import java.util.List;

public class HistoryCordAdapter extends BaseAdapter {
    Context mContext;
    List<HistoryCordItem> lists;

    public HistoryCordAdapter(Context mContext, List<HistoryCordItem> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    class Holder {
        ImageView status;
        TextView date;
        TextView phonenum;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int p) {
        return lists.get(p);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the position, so it is not stable when the list changes.
        return arg0;
    }

    @Override
    public View getView(int p, View v, ViewGroup arg2) {
        Holder holder = null;
        // Rows inflated here always get a Holder tag, so a recycled row can be cast back without a
        // check.
        if (v != null) {
            holder = (Holder) v.getTag();
        } else {
            v = View.inflate(mContext, R.layout.item_cord_history, null);
            holder = new Holder();
            holder.status = (ImageView) v.findViewById(R.id.historyitem_state);
            holder.phonenum = (TextView) v.findViewById(R.id.historyitem_number);
            holder.date = (TextView) v.findViewById(R.id.historyitem_time);
            v.setTag(holder);
        }
        HistoryCordItem mData = lists.get(p);
        holder.phonenum.setText(Tool.setspace(mData.getPhonenum(), 3));

        String ts = DateAndTime.timezone(mData.getBeijingtime());
        holder.date.setText(ts);
        // Status -1, 0 and 1 select the false, loading and true icons. Any other value leaves the
        // icon the recycled row already showed.
        if ((int) mData.getStatus() == -1) {
            holder.status.setImageResource(R.drawable.openfalse);
        } else if (mData.getStatus() == 0) {
            holder.status.setImageResource(R.drawable.openload);
        } else if (mData.getStatus() == 1) {
            holder.status.setImageResource(R.drawable.opentrue);
        }
        return v;
    }
}
