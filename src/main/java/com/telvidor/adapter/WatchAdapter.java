/*
 * Lists eight brand names as centred text cells for a list or grid; the position, the item id and
 * the array index are the same number.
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
 * 名表. The watch brands in the order WatchShopActivity's item click expects (0 百达翡丽 ... 7 宝格丽).
 */
public class WatchAdapter extends BaseAdapter {

    /**
     * Positions are indexes into this array, so a click handler that switches on position depends
     * on this exact order.
     */
    private static final String[] BRANDS = {"百达翡丽", "宝玑", "积家", "沛纳海", "欧米茄", "万宝龙", "浪琴", "宝格丽"};
    private final Context mContext;

    public WatchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return BRANDS.length;
    }

    @Override
    public Object getItem(int position) {
        return BRANDS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only if it is a TextView, and all styling is applied again, so a
        // recycled cell shows this position's brand and no leftover state.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.parseColor("#333333"));
        cell.setTextSize(14);
        int pad = Tool.dp2px(mContext, 14);
        cell.setPadding(0, pad, 0, pad);
        cell.setText(BRANDS[position]);
        return cell;
    }
}
