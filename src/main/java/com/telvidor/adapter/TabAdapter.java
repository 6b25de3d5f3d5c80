/*
 * Backs a ViewPager with a fixed array of fragments and a parallel array of titles. The page count
 * comes from the titles, so the fragment array needs at least as many entries. Pages are never
 * removed, because destroyItem does nothing.
 */
package com.telvidor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class TabAdapter extends FragmentPagerAdapter {

	public String[] mTitles;
	Fragment[] mFragments;


	public TabAdapter(FragmentManager fm,Fragment[] mFragments, String[] titles) {
		super(fm);
		this.mFragments = mFragments;
		this.mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles[position % mTitles.length];
	}

	@Override
	public int getCount() {
		return mTitles.length;
	}

	//不调用父类方法，页面不被销毁
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
