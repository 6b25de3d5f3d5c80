/*
 * A grid that reports the height of all its rows instead of scrolling, because it measures with a
 * very large AT_MOST height whatever the parent asked.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 热卖商品的GridView，放在ListView的行或ScrollView里时显示全部的商品。
 */
public class HotboomGridView extends GridView {

	public HotboomGridView(Context context) {
		super(context);
	}

	public HotboomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HotboomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 放在ScrollView里时显示全部的行：高度不受限制地测量
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size inside the bits MeasureSpec has for size, since its top two
		// bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
