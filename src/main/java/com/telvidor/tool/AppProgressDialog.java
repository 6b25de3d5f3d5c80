package com.telvidor.tool;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "please wait" dialog of the older screens: show() opens it, cancel() closes it.
 */
public class AppProgressDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍候...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its window is already gone with the screen
                }
            }
            dialog = null;
        }
    }
}
