package com.telvidor.youyitongxin;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * If no transformer is set nothing happen when the ViewPage is flipping.
 * As nothing happens, the CPU had nothing to do.
 * When setting this non-op one the CPU is used because it still knows
 * it should do something. This PageTransformer is just doing something which
 * visually does not influence anything (scale x by 0.999f is not visually
 * noticeable.
 *
 */
public class NonPageTransformer implements ViewPager.PageTransformer {
    /**
     * This is a shared stateless instance. ScaleInTransformer uses it as the inner transformer
     * when only a scale is given.
     */
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();


    @Override
    public void transformPage(View page, float position) {
        // The scale is 0.999 rather than 1, so the call still changes the page, but only by 0.1%.
        page.setScaleX(0.999f);
    }
}
