package com.ralrorix.imagespickers;

import android.app.Activity;

/**
 * Opens the picker for the tribe's publish screen; see ImageSelector.
 */
public class TopicImageSelector {

    public static void open(Activity activity, TopicImageConfig config) {
        ImageSelector.open(activity, config);
    }
}
