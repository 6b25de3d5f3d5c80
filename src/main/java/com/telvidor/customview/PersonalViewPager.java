/*
 * Sizes its height to the page at the stored position. Every child is measured at the pager's
 * width with no height limit. The child whose last layout put its left edge at position × width
 * supplies the height; if none matches, the tallest child is used. An exact height from the parent
 * is kept as given.
 */
package com.telvidor.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度跟着页面内容变化的ViewPager（放在ScrollView里）：resetHeight(position) 以后，
 * 高度是第 position 页内容的高度。
 */
public class PersonalViewPager extends ViewPager {

	private int mCurrentPosition;

	public PersonalViewPager(Context context) {
		super(context);
	}

	public PersonalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按第 position 页的内容重新计算高度
	 */
	public void resetHeight(int position) {
		mCurrentPosition = position;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// UNSPECIFIED lets each page report its full content height.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int height = 0;
		int maxHeight = 0;
		boolean found = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
			// 页面按序号一页一页横着排，第 position 页的左边是 position 个宽度
			if (width > 0 && child.getLeft() == mCurrentPosition * width && child.getRight() > child.getLeft()) {
				height = child.getMeasuredHeight();
				found = true;
			}
		}
		if (!found) {
			height = maxHeight;
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
