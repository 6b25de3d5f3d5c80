/*
 * Claims each gesture from its parents on touch-down. It hands the gesture back once a move has
 * gone further vertically than horizontally from the down point. A scrolling parent can then take
 * vertical scrolls while horizontal swipes stay with the pager.
 */
package com.telvidor.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页的ViewPager：手指在上面时，外面的滚动View不拦截左右滑动。
 */
public class HomeViewpager extends ViewPager {

	private float mDownX, mDownY;

	public HomeViewpager(Context context) {
		super(context);
	}

	public HomeViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null
				&& Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(ev);
	}
}
