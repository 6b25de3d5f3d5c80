/*
 * Feeds a ViewPager with prebuilt NewItemsPager pages, using mTitles for the page titles and the
 * page count. mPagers therefore needs at least as many entries as mTitles.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telvidor.base.NewItemsPager;

import java.util.List;

/**
 * ViewPager的数据适配器
 */
public class ArticleTypeAdapter extends PagerAdapter {

	/**
	 * 标题的集合
	 */
	private List<String> mTitles;
	/**
	 * 上下文的引用
	 */
	private final Context mContext;

	/**
	 * Pager的数据集合
	 */
	private final List<NewItemsPager> mPagers;

	/**
	 * @param mTitles  标题的集合
	 * @param mContext 上下文的引用
	 * @param mPagers  Pager的数据集
	 */
	public ArticleTypeAdapter(List<String> mTitles, Context mContext, List<NewItemsPager> mPagers) {
		this.mTitles = mTitles;
		this.mContext = mContext;
		this.mPagers = mPagers;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}

	@Override
	public int getCount() {
		return mTitles.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		NewItemsPager mNewsPager = mPagers.get(position);
		// A view can have only one parent, so a root still attached elsewhere is detached first;
		// addView would otherwise throw IllegalStateException.
		if (mNewsPager.getRootView().getParent()!=null){
			container.removeView(mNewsPager.getRootView());
		}
		container.addView(mNewsPager.getRootView());
		return mNewsPager.getRootView();
	}
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager rebuild every page on each notifyDataSetChanged.
		return POSITION_NONE;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the root view itself, so identity comparison is enough.
		return view == object;
	}
}
