package com.ralrorix.imagespickers.utils;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * Small helpers of the picker, also used by the app's screens.
 */
public class Utils {

    /**
     * dp to pixels, rounded: 10dp at density 3 is 30px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The number in a DecimalFormat pattern: formatNumber(12.345, "0.00") is "12.35".
     */
    public static String formatNumber(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }
}
