/*
 * Supplies the two cells of a share grid, each a centred TextView that getView builds or reuses;
 * positions run 0 and 1, and getItem and getItemId return the matching name and index.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

/**
 * 分享面板. The share targets in the order the popup's share(position) expects: 0 WeChat friends,
 * 1 WeChat Moments; each an icon over its name.
 */
public class ShareAdapter extends BaseAdapter {

    /**
     * The array order fixes the position numbers, so adding or reordering entries changes the
     * positions that click handlers receive.
     */
    private static final String[] NAMES = {"微信好友", "朋友圈"};
    private final Context mContext;

    public ShareAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView, and every property below is set again
        // on each call, so a recycled cell never keeps another row's text or styling.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.parseColor("#333333"));
        cell.setTextSize(13);
        int pad = Tool.dp2px(mContext, 10);
        cell.setPadding(0, pad, 0, pad);
        cell.setCompoundDrawablePadding(Tool.dp2px(mContext, 5));
        // Both cells get the same drawable above the text; the zeros mean no drawable on the left,
        // right or bottom.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wechat, 0, 0);
        cell.setText(NAMES[position]);
        return cell;
    }
}
