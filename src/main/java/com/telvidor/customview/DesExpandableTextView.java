/*
 * Shows text cut to three lines with a trailing ellipsis. Each click toggles between that and the
 * full text, because the view is its own click listener.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可以展开的说明文字：先显示3行，点一下显示全部，再点一下收起。
 */
public class DesExpandableTextView extends TextView implements View.OnClickListener {

	private static final int COLLAPSED_LINES = 3;

	private boolean mExpanded;

	public DesExpandableTextView(Context context) {
		super(context);
		init();
	}

	public DesExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setMaxLines(COLLAPSED_LINES);
		setEllipsize(android.text.TextUtils.TruncateAt.END);
		// A later setOnClickListener call from outside replaces this toggle.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		mExpanded = !mExpanded;
		// Integer.MAX_VALUE removes the line limit, so the ellipsis no longer cuts anything.
		setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
	}
}
