/*
 * A plain ListView subclass with only the two standard constructors; it adds no behavior of its
 * own.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 记录和商品列表用的ListView（可以加底部的View）。
 */
public class PullListview extends ListView {

	public PullListview(Context context) {
		super(context);
	}

	public PullListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
