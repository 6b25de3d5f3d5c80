// Stand-in for the ImmersionBar library (com.gyf.barlibrary): sets the status bar colour and the
// dark status bar font through the window. with() keeps one bar per Activity or Fragment, so settings
// made in two calls (colour, then font) both stay; destroy() forgets it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    // Weak, as the map's values must not hold on to its keys.
    private final WeakReference<Object> owner;
    private final WeakReference<Activity> activity;
    private Integer statusBarColorRes;
    private boolean darkFont;
    private boolean fullScreen;

    private ImmersionBar(Object owner, Activity activity) {
        this.owner = new WeakReference<>(owner);
        this.activity = new WeakReference<>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        return of(activity, activity);
    }

    /** A Fragment not (or no longer) attached gets a bar whose init() changes nothing. */
    public static ImmersionBar with(Fragment fragment) {
        return of(fragment, fragment.getActivity());
    }

    private static synchronized ImmersionBar of(Object owner, Activity activity) {
        ImmersionBar bar = BARS.get(owner);
        if (bar == null || bar.activity.get() != activity) {
            bar = new ImmersionBar(owner, activity);
            BARS.put(owner, bar);
        }
        return bar;
    }

    /** Status bar colour, as a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** Lets the content run under the navigation bar too. */
    public ImmersionBar fullScreen(boolean full) {
        fullScreen = full;
        return this;
    }

    /** The library keeps tagged settings to restore later; the app never restores, so none are kept. */
    public ImmersionBar addTag(String tag) {
        return this;
    }

    public void init() {
        Activity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColorRes == null ? Color.TRANSPARENT
                : ContextCompat.getColor(activity, statusBarColorRes));
        int flags = window.getDecorView().getSystemUiVisibility();
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public void destroy() {
        synchronized (ImmersionBar.class) {
            BARS.remove(owner.get());
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
