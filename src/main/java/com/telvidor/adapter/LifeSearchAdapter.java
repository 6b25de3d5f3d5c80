/*
 * Binds a list of nearby search results to list rows, each showing an image loaded through the
 * shared ImageLoader, a title, a price, a distance and a five-icon star rating. getView inflates a
 * row only when no recycled view is given, caches its views in a Holder stored as the view's tag,
 * then rewrites every field for the current item so no value carries over from an item shown
 * earlier in that row.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.LifeSearchInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtil;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class LifeSearchAdapter extends BaseAdapter {

    List<LifeSearchInfo.DataBean> mList;
    private Context mContext;

    public LifeSearchAdapter(List<LifeSearchInfo.DataBean> mList, Context mContex) {
        this.mList = mList;
        this.mContext = mContex;
    }

    @Override
    public int getCount() {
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
        Holder mHolder;
        LifeSearchInfo.DataBean item = mList.get(position);
        if (convertView == null) {
            mHolder = new Holder();
            convertView = View.inflate(mContext, R.layout.life_search_item, null);
            mHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            mHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mHolder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
            mHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrcie);
            mHolder.imageViews = new ImageView[5];
            for (int i = 0; i < mHolder.imageViews.length; i++) {
                mHolder.imageViews[i] = (ImageView) convertView.findViewById(mHolder.mIds[i]);
                // The drawable the layout gives each star view is saved here so that empty slots
                // can be restored after a recycled row was filled by a higher rating.
                mHolder.mDefaultStars[i] = mHolder.imageViews[i].getDrawable();
            }
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(item.getImage(), mHolder.mImageView, CommonUtils.getOptions());
        mHolder.tvTitle.setText(item.getTitle());
        mHolder.tvPrice.setText("€" + item.getPrice() + "/人");
        // Distances under 1000 are shown unchanged with a metre suffix, e.g. 850 gives "850m";
        // larger ones are divided by 1000 and passed through the one-decimal formatter before the
        // kilometre suffix.
        if (item.getDistance() < 1000) {
            mHolder.tvDistance.setText(item.getDistance() + "m");
        } else {
            mHolder.tvDistance.setText(CommonUtil.format1Decimal("" + item.getDistance() / 1000) + "km");
        }
        // Example: a rating of 3.5 gives b = 3, so views 0 to 2 get full stars, views 3 and 4 get
        // their saved defaults, and view 3 is then switched to a half star. The integer part must
        // not exceed five, as only five star views exist.
        double a = item.getStar();
        int b = (int) a;
        for (int i = 0; i < b; i++) {
            mHolder.imageViews[i].setImageResource(R.drawable.fullstar);
        }
        for (int i = b; i < mHolder.imageViews.length; i++) {
            mHolder.imageViews[i].setImageDrawable(mHolder.mDefaultStars[i]);
        }
        if (a - b > 0) {  //小数部分
            // Keeps a rating such as 5.5 from reaching for a sixth star view.
            if (b < 5) {
                mHolder.imageViews[b].setImageResource(R.drawable.halfstar);

            }

        }
        return convertView;
    }

    private class Holder {
        ImageView mImageView;
        ImageView[] imageViews;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvDistance;
        int[] mIds = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
        Drawable[] mDefaultStars = new Drawable[5];
    }
}
