package com.telvidor.youyitongxin;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A {@link android.support.v4.view.ViewPager.PageTransformer} which scale in a {@link android.view.View} when tansforming the page.
 *
 */
public class ScaleInTransformer extends BasePageTransformer {

    /**
     * The minimum scale of the page.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;

    /**
     * The default minimum scale
     */
    private static final float DEFAULT_MIN_SCALE = 0.75f;

    public ScaleInTransformer() {
        super();
    }

    public ScaleInTransformer(float minScale, ViewPager.PageTransformer innerTransformer) {
        super();
        this.mMinScale = minScale;
        this.mPageTransformer = innerTransformer;
    }

    public ScaleInTransformer(float minScale) {
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(ViewPager.PageTransformer innerTransformer) {
        this(DEFAULT_MIN_SCALE, innerTransformer);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void pageTransform(View view, float position) {
        int pageWidth = view.getWidth();
        // The pivot uses integer halves, so a width of 101 gives a pivot X of 50.
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);
        // Off-screen pages keep the minimum scale and the same pivot edge as the ends of the
        // ranges below, so nothing jumps at -1 or 1.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) { // [-1,0)
                // Scale runs linearly from mMinScale at -1 to 1 at 0. With 0.75, position -0.5
                // gives 0.5*0.25+0.75 = 0.875.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the right edge at -1, so a page on the
                // left shrinks towards its right side.
                view.setPivotX(pageWidth * (0.5f * (-position) + 0.5f));
            } else { // [0,1]
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the left edge at 1: 0.5*(1-1) = 0.
                view.setPivotX(pageWidth * (0.5f * (1- position)));
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }
}
