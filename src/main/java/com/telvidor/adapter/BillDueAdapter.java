/*
 * Shows a list of Message entries as bill rows, each reusing a ViewHolder kept in the row's tag
 * and filling date, amount and state from the entry at that position.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.bean.Message;
import com.telvidor.opencard.R;

import java.util.List;

//账单到期
public class BillDueAdapter extends BaseAdapter {
    Context mContext;
    List<Message> mList;

    /**
     * The raw list must hold only Message objects, or getView fails with ClassCastException on
     * first access.
     */
    public BillDueAdapter(List list, Context context) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_billdue, null);
            viewHolder.tv_date = view.findViewById(R.id.tv_date);
            viewHolder.tv_money = view.findViewById(R.id.tv_money);
            viewHolder.tv_state = view.findViewById(R.id.tv_state);
            viewHolder.tv_detail = view.findViewById(R.id.tv_detail);
            viewHolder.iv_image = view.findViewById(R.id.iv_image);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_date.setText(mList.get(position).getTime());
        viewHolder.tv_money.setText(mList.get(position).getFax());
        // The state text is wrapped in full-width parentheses after a leading space.
        viewHolder.tv_state.setText(" （"+mList.get(position).getState()+"）");
        // The image alternates by row index alone, not by the message: rows 0, 2, 4 get weijiaofei
        // and rows 1, 3 get yikaitong.
        viewHolder.iv_image.setImageResource(position%2==0?R.drawable.weijiaofei:R.drawable.yikaitong);
        return view;
    }

    class ViewHolder {
        TextView tv_date,tv_money,tv_state,tv_detail;
        ImageView iv_image;
    }
}
