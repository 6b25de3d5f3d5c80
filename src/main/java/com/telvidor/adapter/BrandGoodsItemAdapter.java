/*
 * Fills a ListView with commodity rows. Each row shows a logo loaded from Constants.url plus the
 * item's image path, a title with a red amount prefix, a struck-through original price, an
 * optional shelf-life row, a styled price and a red unit price. getView reuses recycled rows
 * through a CommodityHolder kept in the view tag, and setCommodityView rewrites every field on
 * each bind, so no value carries over from an earlier item. Labels come from the HotBoomCommodity
 * string array, which must hold at least five entries.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.bean.CommodityInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;

import java.util.List;

public class BrandGoodsItemAdapter extends BaseAdapter {
	List<CommodityInfo> mCommodityDatas;

	/**
	 * Built once and shared by all rows: the default image is shown while loading, for an empty
	 * URI and on failure, and bitmaps are cached in memory and on disc.
	 */
	private DisplayImageOptions options;

	private Context mContext;

	public BrandGoodsItemAdapter(Context context, List<CommodityInfo> data) {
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
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the ListView never asks getItem for one.
		return mCommodityDatas ==null?0: mCommodityDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommodityDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position also serves as the id, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityHolder holder;
		// Only a fresh row gets a new holder; a recycled row already carries its holder in the
		// tag, which is read back just below in both cases.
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
		itemView = View.inflate(mContext, R.layout.hot_commodity_item, null);
		holder.mLogo = (ImageView) itemView.findViewById(R.id.iv_image_commodity);
		holder.mTitle = (TextView) itemView.findViewById(R.id.tv_commodity_title);
		holder.mOriginPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
		holder.mEndDate = (TextView) itemView.findViewById(R.id.tv_end_date);
		holder.mPrice = (TextView) itemView.findViewById(R.id.tv_price);
		holder.mSingleirce = (TextView) itemView.findViewById(R.id.tv_single_pirce);
		return itemView;
	}

	private void setCommodityView(CommodityHolder holder, CommodityInfo data) {
		ImageLoader.getInstance().displayImage(Constants.url + data.getLogo_image(), holder.mLogo, options);
		String[] labels = mContext.getResources().getStringArray(R.array.HotBoomCommodity);

		// Only the amount and label prefix turn red, because the span is set before the title is
		// appended and is exclusive at both ends, so appended text does not take it on.
		SpannableStringBuilder title = new SpannableStringBuilder(data.getAmount() + labels[0] + " ");

		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x00, 0x00));// 改变字体颜色
		title.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		title.append(data.getTitle());
		holder.mTitle.setText(title);

		// The strike covers the label, the number and the euro sign alike.
		SpannableStringBuilder originPrice = new SpannableStringBuilder(labels[1] + " " + data.getOrigin_price() + "€");
		StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
		originPrice.setSpan(strikethroughSpan, 0, originPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mOriginPrice.setText(originPrice);
		// A null shelf life hides the date row. A blank one hides it, and any other
		// value is shown with every "~" turned into "-".
		if (data.getShelf_life() != null) {
			if (TextUtils.isEmpty(data.getShelf_life().trim())) {
				holder.mEndDate.setVisibility(View.GONE);
			} else {
				holder.mEndDate.setVisibility(View.VISIBLE);
				holder.mEndDate.setText(labels[2] + " " + data.getShelf_life().replace("~", "-"));
			}
		} else {
			holder.mEndDate.setVisibility(View.GONE);
		}

		SpannableStringBuilder price = new SpannableStringBuilder(labels[3] + " " + data.getPrice() + "€");
		price.setSpan(foregroundColorSpan, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Bold and the 25-pixel size start at index 3, so the first three characters of the
		// label-plus-price text keep the normal style, while the rest, euro sign included, is bold
		// and enlarged.
		price.setSpan(new StyleSpan(Typeface.BOLD), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		price.setSpan(new AbsoluteSizeSpan(25), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mPrice.setText(price);

		SpannableStringBuilder singleirce = new SpannableStringBuilder(labels[4] + " " + data.getSingle_price() + "€");
		singleirce.setSpan(foregroundColorSpan, 0, singleirce.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mSingleirce.setText(singleirce);
	}

	/**
	 * Caches a row's child views so a recycled row skips findViewById.
	 */
	class CommodityHolder {
		public ImageView mLogo;
		public TextView mTitle;
		public TextView mOriginPrice;
		public TextView mEndDate;
		public TextView mPrice;
		public TextView mSingleirce;
	}
}
