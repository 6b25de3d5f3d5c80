package com.telvidor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.tool.Tool;

/**
 * The five photo cells under the picker screen's slots. The cell at mPos (the number of photos
 * already chosen) is the "+" cell that opens the picker; cells before it belong to chosen photos
 * and cells after it are empty. With five chosen there is no "+" cell.
 */
public class GdChoiceAdapter extends BaseAdapter {

    private static final int MAX = 5;
    private final Context mContext;
    private final Activity mActivity;
    private int mPos;
    private OnOpenPhoto mOnOpenPhoto;

    public GdChoiceAdapter(Context context, Activity activity, int pos) {
        mContext = context;
        mActivity = activity;
        mPos = pos;
    }

    public void setmPos(int pos) {
        mPos = pos;
        notifyDataSetChanged();
    }

    public void setmOnOpenPhoto(OnOpenPhoto onOpenPhoto) {
        mOnOpenPhoto = onOpenPhoto;
    }

    @Override
    public int getCount() {
        return MAX;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // Square cells: five across the screen less 48dp of gaps.
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int side = Math.round((dm.widthPixels - Tool.dp2px(mContext, 48)) / 5.0F);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(30);
        cell.setTextColor(Color.parseColor("#999999"));
        if (position == mPos) {
            cell.setText("+");
            cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOpenPhoto != null) {
                        mOnOpenPhoto.openPhoto();
                    }
                }
            });
        } else {
            cell.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setOnClickListener(null);
            cell.setClickable(false);
        }
        return cell;
    }

    public interface OnOpenPhoto {
        void openPhoto();
    }
}
