/*
 * Renders product rows from one of two bean lists: the first constructor fills the mall goods
 * list, the second the review commodity list, and every count, item lookup and bind uses the
 * review list whenever the mall list is null. Each row shows an image, a title, a sold count, a
 * button label and two prices, the second drawn struck through with a StrikethroughSpan. Items
 * whose category is "18" get a different button label and a different choice of which prices fill
 * the two price views.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.MallGoodInfo;
import com.telvidor.bean.ReviewCommodityInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class MallGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<MallGoodInfo.DataBean> mData;
    private DisplayImageOptions mOptions;
    /**
     * Set only by the second constructor, while the first one leaves it null; since the adapter
     * reads this list whenever the mall list is null, at least one of the two must be non-null.
     */
    private List<ReviewCommodityInfo.DataBean> mData2;

    public MallGoodsAdapter(Context context, List<MallGoodInfo.DataBean> data) {
        this.mContext = context;
        this.mData = data;
        mOptions = CommonUtils.getOptions();
    }

    public MallGoodsAdapter(List<ReviewCommodityInfo.DataBean> mData2,Context mContext) {
        this.mContext = mContext;
        this.mData2 = mData2;
        mOptions = CommonUtils.getOptions();
    }

    @Override
    public int getCount() {
        return mData == null ? mData2.size() : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? mData2.get(position) : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;

        // Views are looked up once per inflated row and kept in the Holder tag; later binds reuse
        // them.
        if (convertView == null) {
            mHolder = new Holder();
            convertView = View.inflate(mContext, R.layout.item_mall_goods, null);
            mHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            mHolder.mOrginPrice = (TextView) convertView.findViewById(R.id.tv_OriginalAmt);
            mHolder.mPrice = (TextView) convertView.findViewById(R.id.tvPrcie);
            mHolder.soldNum = (TextView) convertView.findViewById(R.id.tv_sold_num);
            mHolder.tvBuy = (TextView) convertView.findViewById(R.id.tvBuy);
            mHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }

        // The cast in each branch matches the list getItem reads from under the same null check.
        if (mData == null) {
            ReviewCommodityInfo.DataBean dataBean = (ReviewCommodityInfo.DataBean) getItem(position);
            ImageLoader.getInstance().displayImage(dataBean.getImage(), mHolder.mImageView, mOptions);
            mHolder.tvTitle.setText(dataBean.getTitle());
            mHolder.soldNum.setText("已售 " + dataBean.getSelled());
            // The category must be non-null, since equals is called on it.
            if (dataBean.getItem_category().equals("18")) {
                mHolder.tvBuy.setText("砍价享优惠");
                // For category "18" review items the origin price fills the main price view and
                // the current price is struck through below it; other items show the current price
                // with the origin price struck through.
                mHolder.mPrice.setText(dataBean.getOrigin_price() + "€");
                SpannableString spannableString = new SpannableString(dataBean.getCurrent_price() + "€");
                // The span covers the whole text, price and currency sign alike, e.g. "12€" is
                // struck from index 0 to 3.
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mHolder.mOrginPrice.setText(spannableString);
            } else {
                mHolder.tvBuy.setText("立即购买");
                mHolder.mPrice.setText(dataBean.getCurrent_price() + "€");
                SpannableString spannableString = new SpannableString(dataBean.getOrigin_price() + "€");
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mHolder.mOrginPrice.setText(spannableString);
            }
        } else {
            MallGoodInfo.DataBean dataBean = (MallGoodInfo.DataBean) getItem(position);
            ImageLoader.getInstance().displayImage(dataBean.getImage(), mHolder.mImageView, mOptions);
            mHolder.tvTitle.setText(dataBean.getTitle());
            mHolder.soldNum.setText("已售 " + dataBean.getSelled());
            if (dataBean.getItem_category().equals("18")){
                mHolder.tvBuy.setText("砍价享优惠");
                // Mall items of category "18" show their low price as the main price, with the
                // current price struck through.
                mHolder.mPrice.setText(dataBean.getLow_price()+"€");
                SpannableString spannableString = new SpannableString(dataBean.getCurrent_price() + "€");
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mHolder.mOrginPrice.setText(spannableString);
            }else{
                mHolder.tvBuy.setText("立即购买");
                mHolder.mPrice.setText(dataBean.getCurrent_price() + "€");
                SpannableString spannableString = new SpannableString(dataBean.getOrigin_price() + "€");
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mHolder.mOrginPrice.setText(spannableString);
            }

        }
        return convertView;
    }

    public class Holder {
        public TextView soldNum;
        public ImageView mImageView;
        public TextView mPrice;
        public TextView mOrginPrice;
        public TextView tvBuy;
        public TextView tvTitle;

    }
}
