/*
 * ScrollView that reports two events from onScrollChanged. Reaching the bottom is sent to both
 * OnScrollBottomListener and ScrollListener. A direction signal goes to ScrollListener only, and
 * only when one scroll step moves more than SCROLLLIMIT pixels. Either listener may be left unset.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 
 *<p>Title:PersonalScrollView.java</p>
 *<p>Description:可监听滚动方向与滚动到底部的ScrollView</p>
 *
 */

public class PersonalScrollView extends ScrollView {
	
	public static final int SCROLL_UP = 0x0001;
	public static final int SCROLL_DOWN = 0x0010;
	public OnScrollBottomListener onScrollBottomListener = null;
	/**
	 * Compared with the change between oldt and t in one callback. A drop in scroll position
	 * reports SCROLL_DOWN and a rise reports SCROLL_UP: going from 200 to 150 is 50 px, above the
	 * limit, and reports SCROLL_DOWN. A change of 40 px or less reports nothing.
	 */
	private static final int SCROLLLIMIT = 40;
	
	private ScrollListener mListener;
	public PersonalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PersonalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PersonalScrollView(Context context) {
		super(context);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The last child is taken as the content, so the view needs at least one child. The bottom
		// event fires only when the remaining distance is exactly zero.
		View contentView = getChildAt(getChildCount() - 1);
		if(contentView.getBottom() - (getHeight() + getScrollY()) == 0) {
			if(onScrollBottomListener != null)
				onScrollBottomListener.onScrollBottom();
			if(mListener != null)
				mListener.onScrollBottom();
		}
		
		//监听上下滚动了多个单位
		if(oldt > t && oldt - t > SCROLLLIMIT ){
			//上滚
			if(mListener != null)
				mListener.scrollOritention(SCROLL_DOWN);
		}
		else if(oldt < t && t - oldt > SCROLLLIMIT ){
			//下滚
			if(mListener != null)
				mListener.scrollOritention(SCROLL_UP);
		}
	}
	
	//上下滚动方向的监听
	public void setScrollListener(ScrollListener listener){
		mListener = listener;
	}
	
	//加载更多
	public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener)
	{
		this.onScrollBottomListener = onScrollBottomListener;
	}

	public interface OnScrollBottomListener {
		public void onScrollBottom();
	}
	
	/**
	 * Bottom events reach both this listener and OnScrollBottomListener.
	 */
	public interface  ScrollListener{
		public void onScrollBottom();
		public void scrollOritention(int orit);
	}
}
