/*
 * Supplies a two-page ViewPager whose pages are full-size ImageViews: page 0 shows spain_bg and
 * page 1 shows china_bg. Each page view is returned as its own key object, which isViewFromObject
 * checks by identity and destroyItem removes from the container.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvidor.opencard.R;

/**
 * 国旗适配器
 * 
 */
public class ChooseCoutryAdapter extends PagerAdapter {

	private final Context mContext;

	public ChooseCoutryAdapter(Context context) {
		mContext = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(mContext);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (position == 0) {
			view.setImageResource(R.drawable.spain_bg);
		} else {
			view.setImageResource(R.drawable.china_bg);
		}
		// PagerAdapter expects instantiateItem to add the page to the container itself; the pager
		// does not add it.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
