// Stand-in for the xUtils library's LogUtils: writes to android.util.Log with the calling class's
// simple name as the tag.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        Log.d(callerTag(), String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(callerTag(), String.valueOf(content));
    }

    private static String callerTag() {
        // [0] is getStackTrace, [1] this method, [2] d/e, [3] the caller.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length < 4) {
            return "LogUtils";
        }
        String name = trace[3].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
