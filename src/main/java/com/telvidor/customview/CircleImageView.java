/*
 * Draws the image scaled with CENTER_CROP, then clips it to the largest circle that fits inside
 * the padding. Every constructor sets that scale type, so the circle is filled however the view is
 * created. The clip path is rebuilt on each draw from the current size.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：图片铺满后裁成圆形。
 */
public class CircleImageView extends AppCompatImageView {

	/**
	 * The path is kept and reset on each draw instead of being allocated per frame.
	 */
	private final Path mClipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		mClipPath.reset();
		// With 100x60 content and 10 px left and top padding, the centre is (60, 40) and the
		// radius is 30.
		mClipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
				Math.min(width, height) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
