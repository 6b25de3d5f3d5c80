package com.telvidor.youyitongxin;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades ViewPager pages by their distance from the center, after the wrapped transformer has run.
 * Alpha is 1 at position 0 and drops linearly to mMinAlpha at ±1, then stays there beyond that.
 * With the default of 0.5, position -0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
 */
public class AlphaPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    /**
     * Keeps the default minimum of 0.5 and the base class's NonPageTransformer.
     */
    public AlphaPageTransformer() {
    }

    public AlphaPageTransformer(float minAlpha, ViewPager.PageTransformer pageTransformer) {
        mMinAlpha = minAlpha;
        mPageTransformer = pageTransformer;
    }

    public AlphaPageTransformer(float minAlpha) {
        this(minAlpha, NonPageTransformer.INSTANCE);
    }

    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_ALPHA, pageTransformer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View view, float position) {
        
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else {
            view.setAlpha(mMinAlpha);
        }
    }

}
