/*
 * Draws two filled red cosine waves that move sideways without stopping. Each onDraw clears both
 * paths and moves a shared phase. It traces each wave from the bottom-left corner across the width
 * to the bottom-right corner, fills the shape and then schedules the next frame, so the animation
 * keeps running while the view is drawn. The lower wave is a translucent copy with a shorter
 * wavelength.
 */
package com.telvidor.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 波浪动效
 */
public class WaveViewF5 extends View {


    private Paint mAboveWavePaint, mBelowWavePaint;
    private DrawFilter mDrawFilter;
    private Path mAbovePath = new Path();
    private Path mBelowWavePath = new Path();
    /**
     * Phase in radians, shared by both waves. It drops by 0.08 on every frame, which moves the
     * crests along the x axis.
     */
    private float wavePhase;
    private OnWaveAnimationListener mWaveAnimationListener;


    public WaveViewF5(Context context, AttributeSet attrs) {
        super(context, attrs);

        mAboveWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 去除画笔锯齿
        mAboveWavePaint.setAntiAlias(true);
        // 设置风格为填充
        mAboveWavePaint.setStyle(Paint.Style.FILL);
        // 设置画笔颜色
        mAboveWavePaint.setColor(Color.parseColor("#ff0000"));

        // The second paint matches the first apart from an alpha of 80 out of 255, about 31%
        // opaque, so the overlapping wave shows through.
        mBelowWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 去除画笔锯齿
        mBelowWavePaint.setAntiAlias(true);
        // 设置风格为填充
        mBelowWavePaint.setStyle(Paint.Style.FILL);
        // 设置画笔颜色
        mBelowWavePaint.setColor(Color.parseColor("#ff0000"));
        // 设置透明度
        mBelowWavePaint.setAlpha(80);
        // Clears no paint flags and sets anti-alias and bitmap filtering, so every draw on the
        // canvas is smoothed.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 抗锯齿
        canvas.setDrawFilter(mDrawFilter);
        mAbovePath.reset();
        mBelowWavePath.reset();

        wavePhase -= 0.08f;

        float aboveWaveY = 0f;
        float belowWaveY = 0f;

        // Gives one full cosine period across the view. At a width of 400, omega is about 0.0157,
        // and x = 400 reaches 2π. omega2 fits 1.5 periods into the same width.
        double omega = 2 * Math.PI / getWidth();
        double omega2 = 3 * Math.PI / getWidth();

        // Both paths start at the bottom-left corner, so the filled area lies below each curve.
        mAbovePath.moveTo(0, getHeight());
        mBelowWavePath.moveTo(0, getHeight());
        // Samples every 20 px, and y = 40·(cos+1) stays between 0 and 80 px from the top. With a
        // width of 410 the last sample is at x = 400, and the straight line added afterwards
        // covers the rest.
        for (float x = 0; x <= getWidth(); x += 20) {
            // y等于a*(cos(o*x+p)+1)
            aboveWaveY = (float) (40 * (Math.cos(omega * x + wavePhase) + 1));
            mAbovePath.lineTo(x, aboveWaveY);
        }

        // The lower wave is sampled every pixel, which makes it smoother than the 20 px steps
        // above.
        for (float x = 0; x <= getWidth(); x += 1) {
            belowWaveY = (float) (40 * (Math.cos(omega2 * x + wavePhase) + 1));
            mBelowWavePath.lineTo(x, belowWaveY);
        }

        // Drops to the bottom-right corner. Filling then closes the shape back to the starting
        // corner.
        mAbovePath.lineTo(getWidth(), getHeight());
        mBelowWavePath.lineTo(getWidth(), getHeight());

        canvas.drawPath(mAbovePath, mAboveWavePaint);
        canvas.drawPath(mBelowWavePath, mBelowWavePaint);

        // Asks for the next frame 20 ms later. Each onDraw schedules the next one, and that chain
        // keeps the wave moving.
        postInvalidateDelayed(20);
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.mWaveAnimationListener = listener;
    }

    /**
     * Callback that receives a y value followed by an x value.
     */
    public interface OnWaveAnimationListener {
        void OnWaveAnimation(float y, float x);
    }
}
