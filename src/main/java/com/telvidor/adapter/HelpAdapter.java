/*
 * Shows help questions in a list, one row per HelpItem with only its title, in the platform's
 * single-line row layout; the list is read directly, so its order is the row order.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.bean.HelpItem;

import java.util.List;

/**
 * 常见问题. One line a question, its title.
 */
public class HelpAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<HelpItem> mList;

    public HelpAdapter(Context context, List<HelpItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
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
        // A row is inflated only when there is none to recycle; the title is set on every call
        // because a recycled row still shows the previous item's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
