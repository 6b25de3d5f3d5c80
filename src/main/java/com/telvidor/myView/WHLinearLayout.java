/*
 * Makes a LinearLayout square. It first records the width its parent allows, then measures itself
 * and its children again with that width as an exact size on both axes, so the height always
 * follows the width.
 */
package com.telvidor.myView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度与宽度相同的 LinearLayout
 */
public class WHLinearLayout extends LinearLayout {

    public WHLinearLayout(Context context) {
        super(context);
    }

    public WHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WHLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WHLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 returns the spec's size for EXACTLY or AT_MOST and 0
        // for UNSPECIFIED. For example, a width spec of AT_MOST 300 gives a measured width of 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // The parent LinearLayout measures the children against the exact spec and replaces the
        // temporary measured size, so a width of 300 ends up as a 300 x 300 layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
