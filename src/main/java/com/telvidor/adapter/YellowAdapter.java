/*
 * Shows a caller-supplied array of phone entries as padded text rows; the array is kept by
 * reference, so later changes to its entries appear after notifyDataSetChanged.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.tool.Tool;

/**
 * 西班牙黄页. One row an entry of R.array.phones; an entry holding several numbers separated by
 * commas shows them separated by " / ".
 */
public class YellowAdapter extends BaseAdapter {

    private final Context mContext;
    private final String[] mPhones;

    public YellowAdapter(Context context, String[] phones) {
        mContext = context;
        mPhones = phones;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows, so getItem and getView, which index mPhones directly, are
        // never called for it.
        return mPhones == null ? 0 : mPhones.length;
    }

    @Override
    public Object getItem(int position) {
        return mPhones[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(15);
        int pad = Tool.dp2px(mContext, 15);
        row.setPadding(pad, pad, pad, pad);
        // replace substitutes every comma, so "a,b,c" shows as "a / b / c"; an entry without a
        // comma is shown unchanged.
        row.setText(mPhones[position].replace(",", " / "));
        return row;
    }
}
