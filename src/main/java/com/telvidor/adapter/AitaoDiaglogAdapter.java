/*
 * Renders a list of ShopItem entries as rows, each with a picture, a title, a five-star rating
 * that allows half stars, a numeric score and a distance text. Images go through Universal Image
 * Loader, which shows a placeholder while loading, for empty URIs and on failures, and caches them
 * in memory and on disk. One distance string, given to the constructor, is shown on every row.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.ShopItem;
import com.telvidor.opencard.R;

import java.util.List;

public class AitaoDiaglogAdapter extends BaseAdapter {
	private Context mContext;
	// 显示图片的配置
	private DisplayImageOptions options;
	List<ShopItem> mList;
	/**
	 * Distance in metres as a decimal integer string. It is parsed on every getView call, so a
	 * non-numeric value throws NumberFormatException.
	 */
	private String mDistance;

	public AitaoDiaglogAdapter(List<ShopItem> list, Context context,
			String distance) {
		this.mList = list;
		this.mContext = context;
		this.mDistance = distance;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_default_image) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.home_default_image) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.home_default_image) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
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
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.aitao_dialog_contents, null);
			holder.iv_1 = (ImageView) view.findViewById(R.id.iv_1);
			holder.iv_2 = (ImageView) view.findViewById(R.id.iv_2);
			holder.iv_3 = (ImageView) view.findViewById(R.id.iv_3);
			holder.iv_4 = (ImageView) view.findViewById(R.id.iv_4);
			holder.iv_5 = (ImageView) view.findViewById(R.id.iv_5);
			holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_distance2current = (TextView) view
					.findViewById(R.id.tv_distance2current);
			holder.tv_score = (TextView) view.findViewById(R.id.tv_score);
			// Keeps the empty-star drawables from the freshly inflated layout so a recycled row
			// can be reset before the new rating is drawn.
			holder.emptyStars = new Drawable[] { holder.iv_1.getDrawable(),
					holder.iv_2.getDrawable(), holder.iv_3.getDrawable(),
					holder.iv_4.getDrawable(), holder.iv_5.getDrawable() };
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		ImageView imageView[] = { holder.iv_1, holder.iv_2, holder.iv_3,
				holder.iv_4, holder.iv_5 };
		// Without this reset, a row reused from a five-star shop would keep its full stars when
		// showing a three-star one.
		for (int i = 0; i < imageView.length; i++) {
			imageView[i].setImageDrawable(holder.emptyStars[i]);
		}

		holder.tv_title.setText(mList.get(position).getTitle());
		ImageLoader.getInstance().displayImage(mList.get(position).getImage(),
				holder.iv_image, options);
		// star is a decimal string. For "3.5", allStar is 3, stars 0 to 2 become full, star 3
		// becomes half and the score reads "   3.5分". A whole value such as "4" fills stars 0 to 3
		// and gets ".0" appended. Any fraction draws a half star at index allStar, so a fractional
		// value must stay below 5.
		String star = mList.get(position).getStar();
		// 得到整星数
		int allStar = (int) Double.parseDouble(star);
		// 判断是否含有半颗星
		if ((Double.parseDouble(star) - allStar) > 0) {
			for (int i = 0; i < allStar; i++) {
				imageView[i].setImageResource(R.drawable.fullstar);
			}
			imageView[allStar].setImageResource(R.drawable.halfstar);
			holder.tv_score.setText("   " + star + "分");
		} else {
			for (int i = 0; i < allStar; i++) {
				imageView[i].setImageResource(R.drawable.fullstar);
			}
			holder.tv_score.setText("   " + star + ".0分");
		}
		// Above 1000 m the value is shown in whole kilometres by integer division, so "2500" gives
		// "2km". 1000 and below stay in metres, for example "1000m".
		if (Integer.parseInt(mDistance) > 1000) {
			holder.tv_distance2current.setText((Integer.parseInt(mDistance) / 1000) + "km 距离当前位置");
		} else {
			holder.tv_distance2current.setText(mDistance + "m 距离当前位置");
		}

		return view;
	}

	class ViewHolder {
		private ImageView iv_1;
		private ImageView iv_2;
		private ImageView iv_3;
		private ImageView iv_4;
		private ImageView iv_5;
		private ImageView iv_image;
		private TextView tv_title;
		private TextView tv_distance2current;
		private TextView tv_score;
		private Drawable[] emptyStars;
	}
}
