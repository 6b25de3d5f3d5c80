/*
 * Feeds a fixed list of ImageViews to a ViewPager as banner pages, wrapping positions so that two
 * or more images scroll on without end.
 */
package com.telvidor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter{
	private final List<ImageView> mDatas;

	public HomeBannerAdapter(List<ImageView> datas) {
		mDatas = datas;
	}

	@Override
	public int getCount() {
		if (mDatas!=null) {
			
			// With three images the count is Integer.MAX_VALUE, and position 7 shows image 7 % 3 =
			// 1. One image gives one page, and a null or empty list gives none.
			if (mDatas.size() > 1) {
				return Integer.MAX_VALUE;
			} else {
				if (mDatas.size()==1) {
					return 1;
				}
			}
		}
		return 0;

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			View imageView = mDatas.get(position % mDatas.size());
			// A view can have only one parent, so it is detached from any earlier parent first.
			// Exceptions are ignored, and the view is still returned.
			if (imageView.getParent() instanceof ViewGroup) {
				((ViewGroup) imageView.getParent()).removeView(imageView);
			}
			container.addView(mDatas.get(position % mDatas.size()), 0);
		} catch (Exception e) {
		}
		return mDatas.get(position % mDatas.size());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
