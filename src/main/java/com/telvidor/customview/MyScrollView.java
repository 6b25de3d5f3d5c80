/*
 * A horizontal pager built on ViewGroup. Each child is measured at the page width and laid out
 * side by side, and the view shows a page by scrolling its content. A touch becomes a drag once it
 * moves over 20 px horizontally. The content then follows the finger, clamped to the first and
 * last page. On release, moveToDest snaps to the nearest page and reports it. onLayout scrolls
 * back to the current index after each relayout.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向翻页的容器（账单的每个月一页）：每个子View是一页，宽度由 setWidth 设置（默认是自己的宽度）。
 * 左右拖动后停在最近的一页；moveToDest(index) 翻到第 index 页（没有这一页时回到第一页）。
 * 翻页后把当前页的序号报给 IOnPageChangeListener。
 */
public class MyScrollView extends ViewGroup {

	public interface IOnPageChangeListener {
		void moveToDest(int curIndex);
	}

	/**
	 * Zero means the view's own width; see pageWidth().
	 */
	private int mPageWidth;
	private int mCurIndex;
	private IOnPageChangeListener mListener;
	private float mDownX;
	private float mLastX;
	private boolean mDragging;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置每一页的宽度
	 */
	public void setWidth(int width) {
		mPageWidth = width;
		requestLayout();
	}

	public void setOnPageChangeListener(IOnPageChangeListener listener) {
		mListener = listener;
	}

	/**
	 * 翻到第 index 页
	 */
	public void moveToDest(int index) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// An index that is negative or past the last page goes to page 0 rather than being
		// clamped.
		mCurIndex = index >= 0 && index < count ? index : 0;
		scrollTo(mCurIndex * pageWidth(), 0);
		if (mListener != null) {
			mListener.moveToDest(mCurIndex);
		}
	}

	private int pageWidth() {
		return mPageWidth > 0 ? mPageWidth : getWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// getWidth() is not set yet during measuring, so the width from the spec is used instead.
		int pageWidth = mPageWidth > 0 ? mPageWidth : width;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
					getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams() == null
							? LayoutParams.WRAP_CONTENT : child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageWidth = pageWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * pageWidth, 0, (i + 1) * pageWidth, child.getMeasuredHeight());
		}
		scrollTo(mCurIndex * pageWidth, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mLastX = mDownX;
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - mDownX) > 20) {
					mDragging = true;
				}
				break;
		}
		// Returning true takes the gesture from the children, so later moves come to onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getX();
				mLastX = mDownX;
				return true;
			case MotionEvent.ACTION_MOVE:
				int max = Math.max(0, (getChildCount() - 1) * pageWidth());
				// Moving the finger left raises the scroll position, which pulls later pages into
				// view.
				int x = (int) (getScrollX() + mLastX - event.getX());
				scrollTo(Math.max(0, Math.min(max, x)), 0);
				mLastX = event.getX();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				int pageWidth = pageWidth();
				// With 300 px pages and scrollX 460, (460 + 150) / 300 = 2, so passing half a page
				// snaps forward.
				moveToDest(pageWidth == 0 ? 0 : (getScrollX() + pageWidth / 2) / pageWidth);
				return true;
		}
		return super.onTouchEvent(event);
	}
}
