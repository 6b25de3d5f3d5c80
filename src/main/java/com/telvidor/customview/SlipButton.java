/*
 * Keeps a single boolean, flipped by the view's own click listener and drawn as a pill-shaped
 * track with a white knob. Clicks toggle, redraw and notify; setCheck only stores and redraws, so
 * programmatic changes never reach OnChangedListener. Setting another OnClickListener on the view
 * replaces the toggle.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点一下在开和关之间切换，并调用 OnChangedListener；setCheck 只设置状态。
 * 开的时候是绿色，滑块在右边；关的时候是灰色，滑块在左边。
 */
public class SlipButton extends View implements View.OnClickListener {

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}

	private boolean mChecked;
	private OnChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();

	public SlipButton(Context context) {
		this(context, null);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setCheck(boolean isChecked) {
		mChecked = isChecked;
		invalidate();
	}

	public void setOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		mChecked = !mChecked;
		invalidate();
		// The listener receives the new state, after the flip.
		if (mListener != null) {
			mListener.OnChanged(mChecked);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Defaults to 52 by 30 dp, resolved against the parent's constraints.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		float width = getWidth();
		mRect.set(0, 0, width, height);
		mPaint.setColor(mChecked ? Color.rgb(76, 217, 100) : Color.rgb(200, 200, 200));
		// A corner radius of half the height makes both ends fully round.
		canvas.drawRoundRect(mRect, height / 2, height / 2, mPaint);
		// The knob is 2 pixels smaller than the track's half height, leaving a thin rim. Its
		// center sits half a height from the right end when checked and from the left end
		// otherwise; for example, width 156 and height 90 put it at x 111 or 45.
		float radius = height / 2 - 2;
		float cx = mChecked ? width - height / 2 : height / 2;
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(cx, height / 2, radius, mPaint);
	}
}
