/*
 * Subclasses FlowLayout without changes; both constructors forward to it.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.telvidor.myView.FlowLayout;

/**
 * 热门搜索的标签：按行排列，放不下时换行，标签之间的间距由 setHorizontalSpacing / setVerticalSpacing 设置。
 */
public class HotSearchFlowView extends FlowLayout {

	public HotSearchFlowView(Context context) {
		super(context);
	}

	public HotSearchFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
