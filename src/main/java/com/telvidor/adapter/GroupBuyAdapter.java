/*
 * Binds a list of group-buy deals to list rows, one row per element of the list passed in. The
 * constructor builds one set of image-loading options that every row shares. getView reuses a
 * recycled row through its Holder and fills the title, both prices with a euro suffix, the
 * discount and the sold count. It then picks a tag badge from the item's tag code, strikes through
 * the list price and starts an asynchronous image load.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.bean.GroupBuyItem;
import com.telvidor.opencard.R;

import java.util.List;

public class GroupBuyAdapter extends BaseAdapter {
	Context mContext;
	List<GroupBuyItem> lists;
	DisplayImageOptions options;
	float with;

	public GroupBuyAdapter(Context con, List<GroupBuyItem> list, float with) {
		mContext = con;
		lists = list;
		this.with = with;
		// The placeholder drawable shows while an image loads, for an empty URI and when loading
		// fails, so a recycled row does not keep the previous row's picture. Images are cached in
		// memory and on disk and are stretched to the exact size of the view.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_default_image)
				.showImageForEmptyUri(R.drawable.home_default_image)
				.showImageOnFail(R.drawable.home_default_image)
				// 得到一个DisplayImageOptions 对象
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.build();
	}

	/**
	 * Holds the child views of one inflated row so that a recycled row skips the findViewById
	 * lookups; it is stored as the row's tag.
	 */
	class Holder {
		TextView titile;
		TextView content;
		TextView money;
		TextView number;
		ImageView image;
		ImageView tag;
		TextView listprice;
		TextView discount;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return lists.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position itself, so ids change when items are inserted or removed.
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		Holder nolder = null;
		// A non-null view is a recycled row, and its tag is always a Holder because every row this
		// method inflates gets one.
		if (view != null) {
			nolder = (Holder) view.getTag();
		} else {
			view = View.inflate(mContext, R.layout.item_home, null);
			nolder = new Holder();
			nolder.titile = (TextView) view.findViewById(R.id.homeitem_title);
			nolder.listprice = (TextView) view
					.findViewById(R.id.homeitem_listprice);
			nolder.content = (TextView) view
					.findViewById(R.id.homeitem_content);
			nolder.money = (TextView) view.findViewById(R.id.homeitem_money);
			nolder.discount = (TextView) view
					.findViewById(R.id.homeitem_percentage);
			nolder.number = (TextView) view.findViewById(R.id.homeitem_number);
			nolder.image = (ImageView) view.findViewById(R.id.homeitem_image);
			nolder.tag = (ImageView) view.findViewById(R.id.homeitem_tag);
			view.setTag(nolder);
		}
		nolder.titile.setText(lists.get(position).getTitle());
		nolder.listprice.setText(lists.get(position).getOrigin_price() + " €");
		nolder.content.setText(lists.get(position).getSubtitile());
		nolder.money.setText(lists.get(position).getCurrent_price() + " €");
		nolder.discount.setText(lists.get(position).getDiscount());
		nolder.number.setText(lists.get(position).getSelled() + "");
		// Codes "1" to "5" show a badge image and "0" hides it. Any other code changes nothing, so
		// the badge keeps the image and visibility that the recycled row already had.
		if (lists.get(position).getTag().equals("1")) {
			nolder.tag.setVisibility(View.VISIBLE);
			nolder.tag.setImageResource(R.drawable.home_tag_hot);
		} else if (lists.get(position).getTag().equals("2")) {
			nolder.tag.setVisibility(View.VISIBLE);
			nolder.tag.setImageResource(R.drawable.home_tag_new);
		} else if (lists.get(position).getTag().equals("3")) {
			nolder.tag.setVisibility(View.VISIBLE);
			nolder.tag.setImageResource(R.drawable.home_tag_soldout);
		} else if (lists.get(position).getTag().equals("0")) {
			nolder.tag.setVisibility(View.GONE);
		}else if (lists.get(position).getTag().equals("4")) {
			nolder.tag.setVisibility(View.VISIBLE);
			nolder.tag.setImageResource(R.drawable.home_tag_lotterying);
		}else if (lists.get(position).getTag().equals("5")) {
			nolder.tag.setVisibility(View.VISIBLE);
			nolder.tag.setImageResource(R.drawable.home_tag_lottery);
		}
		// 中划线
		nolder.listprice.getPaint().setFlags(nolder.listprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		ImageLoader.getInstance().displayImage(lists.get(position).getImage(),
				nolder.image, options);
		return view;
	}

}
