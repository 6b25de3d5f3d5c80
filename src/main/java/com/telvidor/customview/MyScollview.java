/*
 * ScrollView that intercepts a touch only when the base class would and the gesture detector sees
 * a scroll at least as vertical as it is horizontal. Horizontal drags are left to its children.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 只在纵向滑动时拦截触摸事件的ScrollView
 *
 */
public class MyScollview extends ScrollView{

	GestureDetector gestureDetector = new GestureDetector(new Yscroll());

	View.OnTouchListener onTouchListener;
	
	public MyScollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setFadingEdgeLength(0);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
	
	 class Yscroll extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Equal distances count as vertical, so a tie still lets the scroll view take the
			// touch.
			return Math.abs(distanceY) >= Math.abs(distanceX);
		}
		 
	}
}
