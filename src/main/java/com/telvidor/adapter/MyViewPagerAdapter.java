/*
 * Pages through a list of ready views; the view for a position is added to the pager and returned
 * as that page's key.
 */
package com.telvidor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of ready-made views (for example one category grid a page).
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;

    public MyViewPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page being dropped is its own view, so it is removed from the pager as is and stays
        // in the list for the next instantiateItem.
        container.removeView((View) object);
    }
}
