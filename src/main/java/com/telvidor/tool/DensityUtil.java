package com.telvidor.tool;

import android.content.Context;

/**
 * Screen size and unit helpers.
 */
public class DensityUtil {

    /** The screen width in pixels. */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
