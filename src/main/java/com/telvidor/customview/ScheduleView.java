/*
 * Draws a fixed-size round button: a translucent dark disc, a red arc that startAnima grows from 0
 * to 360 degrees over DURATION, and centered text. The animator updates mSweepAngle on each frame
 * and invalidates, so onDraw only reads the current angle. The view is clickable but handles no
 * clicks itself; callers attach their own listener.
 */
package com.telvidor.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告页右上角的"跳过"按钮：圆形按钮，startAnima() 后边框的圆环在 3 秒内画满（广告显示的时间）。
 */
public class ScheduleView extends View {

	/**
	 * In milliseconds, the time the ring takes to close.
	 */
	private static final long DURATION = 3000;

	private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	/**
	 * Degrees clockwise from twelve o'clock; stays at 360 after the animation ends.
	 */
	private float mSweepAngle;

	public ScheduleView(Context context) {
		this(context, null);
	}

	public ScheduleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mBackPaint.setColor(0x88000000);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(3 * density);
		mFramePaint.setColor(Color.RED);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(13 * density);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		setClickable(true);
	}

	/**
	 * 设置圆环的颜色
	 */
	public void setFrameColor(int color) {
		mFramePaint.setColor(color);
		invalidate();
	}

	/**
	 * 开始画圆环
	 */
	public void startAnima() {
		// A fresh animator restarts the ring from 0 on each call.
		ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mSweepAngle = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A wanted size of 48 dp; resolveSize honors an exact size, or a smaller at-most limit,
		// from the parent.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = mFramePaint.getStrokeWidth();
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The disc and the arc are inset by half the stroke width so the stroke stays inside the
		// view. Example: a 144-pixel view with a 9-pixel stroke gives radius 72, a disc radius of
		// 67.5 and an oval from 4.5 to 139.5.
		canvas.drawCircle(cx, cy, radius - stroke / 2, mBackPaint);
		mOval.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
		// -90 starts the arc at the top; useCenter false draws only the ring, not a pie slice.
		canvas.drawArc(mOval, -90, mSweepAngle, false, mFramePaint);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Shifting the baseline by half of top plus bottom centers the glyphs vertically; top is
		// negative, so top -12 and bottom 3 put the baseline at cy + 4.5.
		canvas.drawText("跳过", cx, cy - (fm.bottom + fm.top) / 2, mTextPaint);
	}
}
