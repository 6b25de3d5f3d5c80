/*
 * Fills a list with commodity cards. Each card shows a logo, a title with a red amount prefix, a
 * struck-through original price and the current price; both prices are formatted by Tool.set2point
 * and end with a euro sign. The constructor works out one card size from the window width, and
 * each inflated card's ll_goods_item gets that size, so all cards match. Rows are recycled through
 * a holder kept in the view tag, as in the other commodity adapter.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.bean.CommodityInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.util.List;

public class BrandGoodsItemAdapterNew extends BaseAdapter {
	List<CommodityInfo> mCommodityDatas;

	private DisplayImageOptions options;

	private Context mContext;
	int width;
	int height;
	LinearLayout.LayoutParams params;

	public BrandGoodsItemAdapterNew(Context context, List<CommodityInfo> data) {
		this.mCommodityDatas = data;
		this.mContext = context;
		options = new DisplayImageOptions.Builder() //
				.showStubImage(R.drawable.home_default_image) //
				.showImageForEmptyUri(R.drawable.home_default_image).showImageOnFail(R.drawable.home_default_image)
				.cacheInMemory(true) //
				.cacheOnDisc(true)//
				.bitmapConfig(Bitmap.Config.ARGB_8888) //
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED) //
				.build();
		// Takes half of the window width left after removing 50dp, with a height of 1.6 times that
		// width; for example, a 1080px window at density 3 gives (1080 - 150) / 2 = 465 wide and
		// 744 tall.
		width = (Tool.getWindowWidth(mContext)-Tool.dp2px(mContext,50))/2;
		height = (int)(width*1.6);
		// This single LayoutParams instance is given to every card created below.
		params = new LinearLayout.LayoutParams(width, height);

	}

	@Override
	public int getCount() {
		return mCommodityDatas ==null?0: mCommodityDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommodityDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityHolder holder;
		if (convertView == null) {
			holder = new CommodityHolder();
			convertView = CreatCommodityView(holder);
			convertView.setTag(holder);
		}
		holder = (CommodityHolder) convertView.getTag();
		CommodityInfo data = (CommodityInfo) getItem(position);
		setCommodityView(holder, data);
		return convertView;
	}

	private View CreatCommodityView(CommodityHolder holder) {
		View itemView = null;
		// Inflated with no parent; the card size is fixed by applying the shared params to
		// ll_goods_item just after.
		itemView = View.inflate(mContext, R.layout.goods_item_new, null);
		holder.ll_goods_item = (LinearLayout) itemView.findViewById(R.id.ll_goods_item);
		holder.ll_goods_item.setLayoutParams(params);
		holder.mLogo = (ImageView) itemView.findViewById(R.id.iv_image_commodity);
		holder.mTitle = (TextView) itemView.findViewById(R.id.tv_commodity_title);
		holder.mOriginPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
		holder.mPrice = (TextView) itemView.findViewById(R.id.tv_price);
		holder.tv_buy_now =(TextView) itemView.findViewById(R.id.buy_now);
		return itemView;
	}

	private void setCommodityView(CommodityHolder holder, CommodityInfo data) {
		// The logo path is passed as it is, without the Constants.url prefix the other commodity
		// adapter adds, so getLogo_image must return a full URI here.
		ImageLoader.getInstance().displayImage(data.getLogo_image(), holder.mLogo, options);
		String[] labels = mContext.getResources().getStringArray(R.array.HotBoomCommodity);
		// Only labels[0] is read, so in this adapter the HotBoomCommodity array needs just one
		// entry.
		SpannableStringBuilder title = new SpannableStringBuilder(data.getAmount() + labels[0] + " ");

		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x00, 0x00));// 改变字体颜色
		title.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		title.append(data.getTitle());
		holder.mTitle.setText(title);

		SpannableStringBuilder originPrice = new SpannableStringBuilder(Tool.set2point(data.getOrigin_price()) + "€");
		StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
		originPrice.setSpan(strikethroughSpan, 0, originPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mOriginPrice.setText(originPrice);

		// Unlike the original price, the current price gets no spans and no label.
		holder.mPrice.setText(Tool.set2point(data.getPrice()) + "€");
	}

	class CommodityHolder {
		private LinearLayout ll_goods_item;
		public ImageView mLogo;
		public TextView mTitle;
		private TextView tv_buy_now;
		public TextView mOriginPrice;
		public TextView mEndDate;
		public TextView mPrice;
		public TextView mSingleirce;
	}

}
