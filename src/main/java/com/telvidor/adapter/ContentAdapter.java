/*
 * Lists TravelInfo.DataBean items with an image, name, introduction, price, a distance in metres
 * or kilometres, and a five-star score. When a row is inflated, it caches its five star ImageViews
 * together with the drawables they start with. Every bind first restores those saved drawables and
 * then paints full and half stars. A recycled row therefore never keeps stars left over from an
 * earlier item.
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

public class ContentAdapter extends BaseAdapter implements View.OnClickListener{
    private Context mContext;
    private List<TravelInfo.DataBean> mList;
    private DisplayImageOptions mOptions;
    public ContentAdapter(Context context, List<TravelInfo.DataBean> list) {
        mContext = context;
        mList = list;
        //加载图片
        mOptions = CommonUtils.getOptions();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TravelInfo.DataBean bean = mList.get(i);
        Holder holder = null;
        if(view==null){
            holder = new Holder();
            view = View.inflate(mContext, R.layout.travel_content_item,null);
            holder.mImageView = view.findViewById(R.id.iv_image);
            holder.tvTitle = view.findViewById(R.id.tvTitle);
            holder.tvContent = view.findViewById(R.id.tvContent);
            holder.tvDistance = view.findViewById(R.id.tvDistance);
            holder.tvPrice = view.findViewById(R.id.tvPrcie);
            // The five star views are found through the ids in mIds. Each view's starting drawable
            // is saved as that slot's empty star.
            holder.imageViews = new ImageView[5];
            holder.emptyStars = new Drawable[5];
            for (int j = 0; j < holder.imageViews.length; j++) {
                holder.imageViews[j] = view.findViewById(holder.mIds[j]);
                holder.emptyStars[j] = holder.imageViews[j].getDrawable();
            }
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        //设置数据
        ImageLoader.getInstance().displayImage(bean.getMain_image(),holder.mImageView,mOptions);
        holder.tvTitle.setText(bean.getName());
        holder.tvContent.setText(bean.getIntroduction());
        holder.tvPrice.setText(bean.getPrice());

        // Below 1000 the raw value is shown with "m". Otherwise it is divided by 1000, turned into
        // a string, formatted by CommonUtil.format1Decimal and shown with "km".
        if(bean.getDistance() < 1000){
            holder.tvDistance.setText(bean.getDistance()+"m");
        }else{
            String s = CommonUtil.format1Decimal(""+bean.getDistance() / 1000)+"km";
            holder.tvDistance.setText(s);
        }

        double score = bean.getScore();
        //整数的个数
        int fullStar = (int) score;
        // Every slot is reset first so a lower score on a recycled row clears the extra stars.
        for(int j = 0; j < holder.imageViews.length; j++){
            holder.imageViews[j].setImageDrawable(holder.emptyStars[j]);
        }
        for(int j = 0; j <fullStar; j++){
            ImageView imageView = holder.imageViews[j];
            imageView.setImageResource(R.drawable.fullstar);
        }
        //小数的个数
        double v = score - fullStar;
        // The fullStar < 5 check keeps the half-star index inside the five slots; a score of 5.0
        // has v equal to 0 anyway.
        if(v > 0 && fullStar < 5){
            holder.imageViews[fullStar].setImageResource(R.drawable.halfstar);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    public class Holder{
        ImageView mImageView;
        TextView tvTitle;
        TextView tvContent;
        ImageView[] imageViews ;
        Drawable[] emptyStars;
        /**
         * The order of these ids decides which view is star slot 0 through 4.
         */
        int[] mIds = {R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_4,R.id.iv_5};
        TextView tvDistance ;
        TextView tvPrice;
    }
}
