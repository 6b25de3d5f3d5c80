/*
 * Wraps a four-column MyGridView that stretches its columns to fill the width and shows every row.
 * setAdapter forwards to the grid, and getGridView exposes it for listeners and other grid
 * settings.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 首页的功能格子：一个显示全部行的 MyGridView（每行4个）。
 * getGridView() gives the grid itself, so that item clicks report it as their parent.
 */
public class MobileGridView extends LinearLayout {

	private MyGridView mGridView;

	public MobileGridView(Context context) {
		this(context, null);
	}

	public MobileGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The grid is created in code, so layout attributes apply to this LinearLayout, not to the
		// grid.
		mGridView = new MyGridView(context);
		mGridView.setNumColumns(4);
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter) {
		mGridView.setAdapter(adapter);
	}

	public MyGridView getGridView() {
		return mGridView;
	}
}
