/*
 * Converts dp and sp values to whole pixels using the display's density and scaled density.
 */
package com.telvidor.myView;

import android.content.Context;

/**
 * dp、sp 和像素之间的换算
 */
public class DisplayUtils {

    /**
     * dp 转成像素，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转成像素，四舍五入
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
