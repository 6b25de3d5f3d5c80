/*
 * Sends info-level messages to the Android log.
 */
package com.telvidor.tool;

import android.util.Log;

/**
 * Log helper.
 */
public class MyLogUtils {

    public static void i(String tag, String msg) {
        // A null msg is logged as the text null.
        Log.i(tag, String.valueOf(msg));
    }
}
