/*
 * Keeps all zoom and pan state in the ImageView's image matrix: each gesture copies the current
 * matrix into mMatrix, applies a post-scale or post-translate, and sets it back. Every touch goes
 * first to the ScaleGestureDetector, and one-finger moves pan only while no scale is in progress.
 * onTouchEvent always returns true, so the view consumes every gesture that starts on it.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可以缩放的图片：两个手指捏合缩放（0.5 到 5 倍），一个手指拖动。图片的位置由 ImageMatrix 决定。
 */
public class ZoomImageView extends AppCompatImageView {

	private static final float MIN_SCALE = 0.5f;
	private static final float MAX_SCALE = 5f;

	private final Matrix mMatrix = new Matrix();
	private final float[] mValues = new float[9];
	private ScaleGestureDetector mScaleDetector;
	private float mLastX;
	private float mLastY;

	public ZoomImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Only MSCALE_X is read as the current zoom, which relies on scales being applied
				// equally on both axes.
				mMatrix.set(getImageMatrix());
				mMatrix.getValues(mValues);
				float current = mValues[Matrix.MSCALE_X];
				float factor = detector.getScaleFactor();
				// Clamps the factor so the result lands on the limit; for example, current 4 and
				// factor 1.5 would give 6, so the factor becomes 1.25 and the scale ends at 5.
				if (current * factor < MIN_SCALE) {
					factor = MIN_SCALE / current;
				} else if (current * factor > MAX_SCALE) {
					factor = MAX_SCALE / current;
				}
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(mMatrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = event.getX();
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
					mMatrix.set(getImageMatrix());
					// Moves by the difference from the last pointer position, so the image follows
					// the finger.
					mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
					setImageMatrix(mMatrix);
				}
				// Updated even when no pan happened, so the first one-finger move after a pinch
				// does not jump.
				mLastX = event.getX();
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// 剩下的手指从现在的位置开始拖
				int index = event.getActionIndex() == 0 ? 1 : 0;
				// Index 0 is used unless pointer 0 is the one lifting, which takes one remaining
				// finger for granted.
				mLastX = event.getX(index);
				mLastY = event.getY(index);
				break;
		}
		return true;
	}
}
