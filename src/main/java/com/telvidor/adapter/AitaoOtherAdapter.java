/*
 * Backs a fixed grid of titled icons built from parallel title and image arrays. Cell 0 and cell 6
 * launch screens, and every other cell toggles a single selection. The selected cell's index lives
 * in mOtherCurrent and its title in mType. Each change animates the affected cells through
 * FragmentAll and reports the new title to the OnGridClick listener.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.aitao.MyOrderListActivity;
import com.telvidor.base.NoDoubleClickListener;
import com.telvidor.fragment.FragmentAll;
import com.telvidor.opencard.ConvenientHomeActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;

public class AitaoOtherAdapter extends BaseAdapter {
    private final Context mContext;

    private final String[] mTitles;
    private final int[] mImages;
    private final int[] mCheckedImages;
    private String mType;
    /**
     * Index of the selected cell, or -1 when none is selected; only one cell can be selected at a
     * time.
     */
    private int mOtherCurrent = -1;

    OnGridClick mOnGridClick;

    public AitaoOtherAdapter(Context context, String[] titles, int[] images
            , int[] checkedImages) {
        mContext = context;
        mImages = images;
        mTitles = titles;
        mCheckedImages = checkedImages;
    }

    @Override
    public int getCount() {
        // The image array sets the cell count, so the title and checked-image arrays must be at
        // least as long.
        return mImages.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.aitao_other_item, null);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.mLogoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.mLogoCheckedView = (ImageView) convertView.findViewById(R.id.iv_logo2);
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mLogoView.setImageResource(mImages[position]);
        // Cell 0 never gets a checked image, so mCheckedImages[0] is never read.
        if (position != 0) {
            holder.mLogoCheckedView.setImageResource(mCheckedImages[position]);
        }
        holder.mTitle.setText(mTitles[position]);
        holder.llItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (position != 0) {
                    if (position == 6) {
                        Intent intent = new Intent(mContext, ConvenientHomeActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if (mOtherCurrent == -1) {
                            FragmentAll.inAnimation(v);
                            mType = mTitles[position];
                            mOtherCurrent = position;
                        } else if (position == mOtherCurrent) {
                            FragmentAll.outAnimation(v);
                            mType = "";
                            mOtherCurrent = -1;

                        } else {
                            FragmentAll.inAnimation(v);
                            // Finds the previously selected cell by treating mOtherCurrent as a
                            // child index of the grid, which holds only while cell positions match
                            // child positions.
                            FragmentAll.outAnimation(parent.getChildAt(mOtherCurrent));
                            mType = mTitles[position];
                            mOtherCurrent = position;
                        }
                        // Reached on every select, deselect or switch, so setmOnGridClick must be
                        // called before any cell other than 0 and 6 is clicked.
                        mOnGridClick.OnGridClick(mType);
                    }
                } else {
                    // Cell 0 shows the order list to a logged-in user and the login screen
                    // otherwise; it never changes the selection.
                    if (CommonUtils.isLogin()) {
                        Intent intent = new Intent(mContext, MyOrderListActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    public void setmOnGridClick(OnGridClick mOnGridClick) {
        this.mOnGridClick = mOnGridClick;
    }

    public interface OnGridClick {
        void OnGridClick(String type);
    }

    class Holder {
        LinearLayout llItem;
        public TextView mTitle;
        ImageView mLogoView;
        public ImageView mLogoCheckedView;

    }
}
