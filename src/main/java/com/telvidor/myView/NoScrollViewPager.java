/*
 * Blocks finger swiping between pages while mPagingEnabled is false, which is the default; pages
 * can still be changed in code.
 */
package com.telvidor.myView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指左右滑动的ViewPager（页面由标签切换），setPagingEnabled(true) 后可以滑动。
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mPagingEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off, both methods return false without calling super, so the pager neither
        // consumes nor intercepts the gesture and its pages get every touch.
        return mPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
