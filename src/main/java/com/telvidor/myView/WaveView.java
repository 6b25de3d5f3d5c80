/*
 * Draws two filled cosine waves across the bottom of the view and advances their phase on every
 * frame. Each onDraw schedules the next one 20 ms later, so the animation runs as long as frames
 * keep being drawn. The listener gets the front wave's height at the horizontal centre of each
 * frame.
 */
package com.telvidor.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telvidor.opencard.R;

/**
 * 波浪动效：标题栏底部两层移动的波浪（主题色），每一帧把波浪中间的高度报给监听器。
 */
public class WaveView extends View {

    private Paint mAboveWavePaint, mBelowWavePaint;
    private DrawFilter mDrawFilter;
    private Path mAbovePath = new Path();
    private Path mBelowWavePath = new Path();
    private float wavePhase;
    private OnWaveAnimationListener mWaveAnimationListener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, context.getResources().getColor(R.color.Theme_Color));
    }

    /**
     * The colour is set on both paints; the back one is then made translucent.
     */
    protected WaveView(Context context, AttributeSet attrs, int waveColor) {
        super(context, attrs);
        mAboveWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAboveWavePaint.setStyle(Paint.Style.FILL);
        mAboveWavePaint.setColor(waveColor);

        mBelowWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBelowWavePaint.setStyle(Paint.Style.FILL);
        mBelowWavePaint.setColor(waveColor);
        // 下面一层半透明
        mBelowWavePaint.setAlpha(80);
        // Turns on anti-aliasing and bitmap filtering for everything drawn through the canvas.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no size, the method returns before posting the next frame, so the animation stops
        // until the view is invalidated again.
        if (width == 0 || height == 0) {
            return;
        }
        canvas.setDrawFilter(mDrawFilter);
        mAbovePath.reset();
        mBelowWavePath.reset();
        // Moves the waves by 0.08 radians per frame, about 4 radians a second at the nominal 50
        // frames a second.
        wavePhase -= 0.08f;

        // 振幅是高度的四分之一，波浪在下半部分
        float amplitude = height / 4f;
        // The front wave spans one full period across the width, and the back wave one and a half
        // periods.
        double omega = 2 * Math.PI / width;
        double omega2 = 3 * Math.PI / width;
        // Each path starts at the bottom-left, follows the wave in 5 px steps, then returns to the
        // bottom-right, so the fill covers everything under the curve.
        mAbovePath.moveTo(0, height);
        mBelowWavePath.moveTo(0, height);
        for (float x = 0; x <= width; x += 5) {
            mAbovePath.lineTo(x, waveY(amplitude, omega, x, wavePhase, height));
            mBelowWavePath.lineTo(x, waveY(amplitude, omega2, x, wavePhase, height));
        }
        mAbovePath.lineTo(width, height);
        mBelowWavePath.lineTo(width, height);
        // The translucent back wave is drawn first, so the solid front wave covers it where they
        // overlap.
        canvas.drawPath(mBelowWavePath, mBelowWavePaint);
        canvas.drawPath(mAbovePath, mAboveWavePaint);

        if (mWaveAnimationListener != null) {
            mWaveAnimationListener.OnWaveAnimation(waveY(amplitude, omega, width / 2f, wavePhase, height));
        }
        // 每一帧安排下一帧
        postInvalidateDelayed(20);
    }

    private static float waveY(float amplitude, double omega, float x, float phase, int height) {
        // With amplitude = height / 4 the curve runs between height/4 and 3·height/4; for height
        // 100, y goes from 25 to 75.
        return (float) (height - 2 * amplitude + amplitude * Math.cos(omega * x + phase));
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.mWaveAnimationListener = listener;
    }

    public interface OnWaveAnimationListener {
        /**
         * @param y 波浪在中间的高度（像素，从上往下）
         */
        void OnWaveAnimation(float y);
    }
}
