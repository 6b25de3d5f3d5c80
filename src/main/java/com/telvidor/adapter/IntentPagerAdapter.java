/*
 * Pages through a fixed list of views: instantiateItem puts the list's view for a position into
 * the pager and returns that same view as the page's key, so isViewFromObject can match by
 * identity and destroyItem removes exactly that view.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 手动设置网络的说明页. Shows the given page views in order.
 */
public class IntentPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<View> mViews;

    public IntentPagerAdapter(Context context, List<View> views) {
        mContext = context;
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view itself, so a page matches only its own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
