/*
 * Lists strings as selectable rows, where the row at the current position, passed in at
 * construction and later changed through setmCurrentPosition, is drawn in the theme colour with a
 * check icon and all other rows in grey with no icon. A null list is counted as empty, so getView
 * is never reached for it.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.opencard.R;

import java.util.List;

public class MailChooseAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mData;
    private int mCurrentPosition = 0;


    public MailChooseAdapter(Context context, int position, List<String> data) {
        this.mContext = context;
        this.mData = data;
        this.mCurrentPosition = position;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mData != null) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no state carries
        // over between rows.
        View view = View.inflate(mContext, R.layout.mail_number_item_layout, null);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_mail_number);
        ImageView iv_checked = (ImageView) view.findViewById(R.id.iv_checked);
        if (mCurrentPosition == position) {
            tv_number.setTextColor(mContext.getResources().getColor(R.color.Theme_Color));
            iv_checked.setImageResource(R.drawable.icon_checked);
        } else {
            tv_number.setTextColor(Color.parseColor("#7c7c7c"));
            // Clearing the image leaves unselected rows without a check mark even when the view
            // had shown one.
            iv_checked.setImageBitmap(null);
        }
        tv_number.setText(mData.get(position));
        return view;
    }

    /**
     * Redraws the list right away so the highlight moves to the new position.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        this.notifyDataSetChanged();
    }
}
