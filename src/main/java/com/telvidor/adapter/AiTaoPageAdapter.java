/*
 * Feeds a ViewPager with the views held by a list of AiTaoPage objects. Each page's view is added
 * to the container when the pager asks for it and removed when the pager discards it.
 */
package com.telvidor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telvidor.base.AiTaoPage;

import java.util.List;

public class AiTaoPageAdapter extends PagerAdapter {
    private final List<AiTaoPage> mData;

    public AiTaoPageAdapter(List<AiTaoPage> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AiTaoPage aiTaoPage = mData.get(position);
        container.addView(aiTaoPage.getView());
        return aiTaoPage.getView();
    }


}
