/*
 * Connects PayRechargeOnlineActivity's ButterKnife fields and its bar_back click. The constructor
 * looks up bar_complite and bar_text in the given root view and forwards bar_back clicks to
 * onViewClicked through a debouncing listener. unbind() clears these references and may run only
 * once.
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

public class PayRechargeOnlineActivity_ViewBinding implements Unbinder {
    private PayRechargeOnlineActivity target;

    private View barBackView;

    @UiThread
    public PayRechargeOnlineActivity_ViewBinding(PayRechargeOnlineActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayRechargeOnlineActivity_ViewBinding(final PayRechargeOnlineActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the view is absent or has a different type.
        target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
        target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRechargeOnlineActivity target = this.target;
        // A second unbind() throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barComplite = null;
        target.barText = null;

        // Removes the listener so that the view no longer calls into the activity.
        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
