/*
 * Pages through a list of views, endlessly when there are two or more: getCount then reports
 * Integer.MAX_VALUE, and each position maps to a view by position modulo list size. For example,
 * position 7 with three views shows view 1.
 */
package com.telvidor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ZhidingAdapter extends PagerAdapter {
    private final List<View> mDatas;

    public ZhidingAdapter(List<View> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mDatas != null) {
            if (mDatas.size() > 1) {
                count = Integer.MAX_VALUE;
            } else if (mDatas.size() == 1) {
                count = 1;
            }
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            View view = mDatas.get(position % mDatas.size());
            // Adding throws if that view is still attached for another position; the exception is
            // ignored and the same view is returned as the page key, which isViewFromObject
            // matches by identity.
            container.addView(mDatas.get(position % mDatas.size()), 0);
        } catch (Exception e) {

        }
        return mDatas.get(position % mDatas.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
