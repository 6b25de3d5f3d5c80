/*
 * Lists travel entries with an image, title, introduction, price, distance and a five-star rating.
 * Rows are recycled through a Holder kept in the view tag. When a row is first inflated, the
 * holder stores the five star ImageViews and the drawables they start with. Every bind resets the
 * stars to those drawables before drawing the entry's rating.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.TravelInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtil;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class YoulikesAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<TravelInfo.DataBean> mList;
    private DisplayImageOptions mOptions;

    public YoulikesAdapter(Context context, List<TravelInfo.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        mOptions = CommonUtils.getOptions();
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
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
        TravelInfo.DataBean bean = mList.get(position);
        Holder holder;
        View view;
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.youlikes_item, null);
            holder = new Holder();
            holder.mImageView = (ImageView) view.findViewById(R.id.iv_image);
            holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            holder.tvContent = (TextView) view.findViewById(R.id.tvContent);
            holder.tvDistance = (TextView) view.findViewById(R.id.tvDistance);
            holder.tvPrice = (TextView) view.findViewById(R.id.tvPrcie);
            holder.imageViews = new ImageView[5];
            holder.emptyStars = new Drawable[5];
            for (int i = 0; i < holder.imageViews.length; i++) {
                holder.imageViews[i] = (ImageView) view.findViewById(holder.mIds[i]);
                // The layout's initial star drawables serve as the empty state that the reset
                // below restores.
                holder.emptyStars[i] = holder.imageViews[i].getDrawable();
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(bean.getMain_image(), holder.mImageView, mOptions);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getIntroduction());
        holder.tvPrice.setText(bean.getPrice());
        // Distances under 1000 are shown as they are, with m appended. Otherwise, 2345 becomes the
        // string 2.345, CommonUtil.format1Decimal formats it, and km is appended.
        if (bean.getDistance() < 1000) {
            holder.tvDistance.setText(bean.getDistance() + "m");
        } else {
            holder.tvDistance.setText(CommonUtil.format1Decimal(bean.getDistance() / 1000.0 + "") + "km");
        }

        // Resetting first matters because a recycled row still shows the previous entry's stars.
        for (int x = 0; x < holder.imageViews.length; x++) {
            holder.imageViews[x].setImageDrawable(holder.emptyStars[x]);
        }
        double star = bean.getStar();
        // The whole part of the rating gives full stars and any fraction adds a half star at the
        // next index. For example, 3.5 gives three full stars, a half star at index 3 and one
        // empty star. 5.0 fills all five, and the i < 5 check skips the half star.
        int i = (int) star;
        for (int x = 0; x < i; x++) {
            holder.imageViews[x].setImageResource(R.drawable.fullstar);
        }
        if (star - i > 0 && i < 5) {
            holder.imageViews[i].setImageResource(R.drawable.halfstar);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public class Holder {
        ImageView mImageView;
        TextView tvTitle, tvContent, tvDistance, tvPrice;
        ImageView[] imageViews;
        Drawable[] emptyStars;
        /**
         * Star view ids in display order, looked up once per inflated row.
         */
        int[] mIds = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
    }
}
