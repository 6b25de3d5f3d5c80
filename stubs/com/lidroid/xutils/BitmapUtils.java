// Stand-in for the xUtils library's BitmapUtils. The app only creates it (it loads its images with
// other loaders and never calls display), so only the constructor is here.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

    public BitmapUtils(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context may not be null");
        }
    }
}
