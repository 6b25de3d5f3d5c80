package com.telvidor.opencard.wxapi;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Tints the status bar behind a translucent window, as BootPageActivity asks for: the tint view
 * and its enable/colour setters are SystemBarTintManager's.
 */
public class SystemStatusManager extends SystemBarTintManager {

    public SystemStatusManager(Activity activity) {
        super(activity);
    }
}
