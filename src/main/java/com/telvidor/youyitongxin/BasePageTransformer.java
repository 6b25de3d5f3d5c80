/*
 * Base for ViewPager transformers that chain. transformPage runs the wrapped mPageTransformer
 * first, skipping it when it is null, and then the subclass's pageTransform, so the subclass wins
 * on any property both of them set.
 */
package com.telvidor.youyitongxin;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;

    ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(view, position);
        }
        pageTransform(view, position);
    }

    protected abstract void pageTransform(View view, float position);

}
