// Stand-in for the Getui (igexin) push SDK's PushManager. There is no push service here and no
// message ever arrives: turning push on or off only records the user's choice.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean pushOn = true;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }
}
