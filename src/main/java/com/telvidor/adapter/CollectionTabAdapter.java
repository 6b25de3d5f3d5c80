/*
 * Feeds a fixed array of fragments to a view pager, one page per title.
 */
package com.telvidor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class CollectionTabAdapter extends FragmentPagerAdapter {

	Fragment[] mFragments;

	public String[] mTitles;

	public CollectionTabAdapter(FragmentManager fm, Fragment[] fragments,
			String[] titles) {
		super(fm);
		this.mFragments = fragments;
		this.mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// mFragments must have at least mTitles.length entries, because getCount reports the
		// number of titles.
		return mFragments[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 不销毁页面，保留已创建的 Fragment
	}

	@Override
	public CharSequence getPageTitle(int position) {

		// The modulo only matters for positions at or beyond the title count.
		return mTitles[position % mTitles.length];
	}

	@Override
	public int getCount() {
		return mTitles.length;
	}

}
