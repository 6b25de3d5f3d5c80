package com.telvidor.bean;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The screens of one sign-in, binding or payment flow, closed together when the flow ends.
 */
public class MyActivityManager {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity added = it.next();
            if (added != null && added.isFinishing()) {
                it.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Closes every screen added and forgets them. */
    public static void finishAllTopActivity() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
