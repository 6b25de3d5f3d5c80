/*
 * Shows product entries from a list of CustomersItem, one item_home row each. A row has a title,
 * struck-through original price, subtitle, current price, discount, sold count, a badge and an
 * image. The list is kept by reference, so count and rows follow whatever it holds at the next
 * refresh. Images load through the shared ImageLoader, using display options built once in the
 * constructor.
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
import com.telvidor.bean.CustomersItem;
import com.telvidor.opencard.R;

import java.util.List;

public class Customers_ListAdapter extends BaseAdapter {

	Context mContext;
	DisplayImageOptions options;
	List<CustomersItem> lists;
	float with;

	public Customers_ListAdapter(Context mContext,
			List<CustomersItem> lists, float with) {
		this.mContext = mContext;
		this.lists = lists;
		this.with = with;

		// One options object serves every row. The same placeholder shows while loading, for an
		// empty URI and on failure. Images are cached in memory and on disk, decoded as ARGB_8888,
		// and stretched to the view's exact size.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_default_image)
				.showImageForEmptyUri(R.drawable.home_default_image)
				.showImageOnFail(R.drawable.home_default_image)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	@Override
	public int getCount() {

		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		// A recycled row reuses its Holder from the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.item_home, null);
			holder = new Holder();
			holder.titile = (TextView) convertView
					.findViewById(R.id.homeitem_title);
			holder.listprice = (TextView) convertView
					.findViewById(R.id.homeitem_listprice);
			holder.content = (TextView) convertView
					.findViewById(R.id.homeitem_content);
			holder.money = (TextView) convertView
					.findViewById(R.id.homeitem_money);
			holder.discount = (TextView) convertView
					.findViewById(R.id.homeitem_percentage);
			holder.number = (TextView) convertView
					.findViewById(R.id.homeitem_number);
			holder.image = (ImageView) convertView
					.findViewById(R.id.homeitem_image);
			holder.tag = (ImageView) convertView.findViewById(R.id.homeitem_tag);

			convertView.setTag(holder);
		}
		holder.titile.setText(lists.get(position).getTitle());
		holder.listprice.setText(lists.get(position).getOrigin_price() + " €");
		holder.content.setText(lists.get(position).getSubtitile());
		// combo_count must parse as an int, or parseInt throws NumberFormatException. Above 1 the
		// price gets the 起 suffix: combo "3" with price "20" shows "20€ 起", while combo "1" shows
		// "20€".
		if (Integer.parseInt(lists.get(position).getCombo_count()) > 1) {
			holder.money
					.setText(lists.get(position).getCurrent_price() + "€ 起");
		} else {
			holder.money.setText(lists.get(position).getCurrent_price() + "€");
		}
		holder.discount.setText(lists.get(position).getDiscount());
		holder.number.setText(lists.get(position).getSelled());

		// Badge codes: "1" hot, "2" new, "3" sold out, "4" and "5" lottery, "0" hidden. Any other
		// code hides the badge too.
		if (lists.get(position).getTag().equals("1")) {
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setImageResource(R.drawable.home_tag_hot);
		} else if (lists.get(position).getTag().equals("2")) {
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setImageResource(R.drawable.home_tag_new);
		} else if (lists.get(position).getTag().equals("3")) {
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setImageResource(R.drawable.home_tag_soldout);
		} else if (lists.get(position).getTag().equals("0")) {
			holder.tag.setVisibility(View.GONE);
		} else if (lists.get(position).getTag().equals("4")) {
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setImageResource(R.drawable.home_tag_lotterying);
		} else if (lists.get(position).getTag().equals("5")) {
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setImageResource(R.drawable.home_tag_lottery);
		} else {
			holder.tag.setVisibility(View.GONE);
		}
		
		// Strike-through is added to the paint's existing flags.
		holder.listprice.getPaint().setFlags(
				holder.listprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// The placeholder from options shows until the image at this URL is loaded into the row's
		// ImageView.
		ImageLoader.getInstance()
				.displayImage(lists.get(position).getImage(), holder.image, options);

		return convertView;
	}

	class Holder {
		TextView titile, listprice, content, money, discount, number;
		ImageView image, tag;
	}
}
