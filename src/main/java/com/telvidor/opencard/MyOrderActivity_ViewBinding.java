/*
 * Connects MyOrderActivity's back button and title text to views found in a view tree. Back clicks
 * go through a debouncing listener to the activity's onViewClicked. The one-argument constructor
 * searches the window's decor view, and unbind clears the fields and the click listener.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View viewBarBack;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field and method if the layout lacks bar_back.
        view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
        viewBarBack = view;
        // The debouncing listener drops a second click that arrives right after the first, so
        // onViewClicked, and finish, run once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barCenter = null;

        // The listener is removed from the kept view so that it no longer holds the activity.
        viewBarBack.setOnClickListener(null);
        viewBarBack = null;
    }
}
