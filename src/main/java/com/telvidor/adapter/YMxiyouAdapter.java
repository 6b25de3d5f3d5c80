/*
 * Feeds a grid with one image cell per drawable resource id in the given array, so the cell count
 * equals the array length. Each getView call builds a new ImageView instead of reusing
 * convertView.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvidor.opencard.R;

/**
 * 友么 游 适配器
 * @ClassName: YMxiyouAdapter
 *
 */
public class YMxiyouAdapter extends BaseAdapter {
	private int[] drawables;
	private Context ctx;
	
	public YMxiyouAdapter(Context context,
			int[] drawableList) {
		drawables = drawableList;
		ctx = context;
	}

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object or stable id is exposed: getItem gives null and getItemId gives 0 for
		// every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The ym_common_function_online_chongzhi id takes its own branch. It gets the same
		// background, center-inside scaling, wrap-content size and padding of 25 px left and
		// right, 10 top and 20 bottom as every other cell.
		if (drawables[position] == R.drawable.ym_common_function_online_chongzhi) {
			ImageView imageView = new ImageView(ctx);
			imageView.setBackgroundResource(R.drawable.mygridview_bg);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setPadding(25, 10, 25, 20);
			imageView.setImageResource(drawables[position]);
			return imageView;
		} else {
			final ImageView imageView = new ImageView(ctx);
			imageView.setBackgroundResource(R.drawable.mygridview_bg);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setPadding(25, 10, 25, 20);
			imageView.setImageResource(drawables[position]);
			return imageView;
		}

	}
}
