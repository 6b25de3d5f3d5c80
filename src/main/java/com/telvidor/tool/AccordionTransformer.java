package com.telvidor.tool;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change that folds the pages like an accordion: the leaving page shrinks towards its outer
 * edge while the coming one unfolds.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(1f);
            return;
        }
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
