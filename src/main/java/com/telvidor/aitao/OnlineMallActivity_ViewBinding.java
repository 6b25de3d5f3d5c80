/*
 * Connects OnlineMallActivity's annotated fields and click handler to its views. The constructor
 * looks up bar_text and bar_complite, stores them in the activity, and attaches debouncing
 * listeners to bar_complite and bar_back that forward to onViewClicked. unbind undoes this once,
 * clearing the fields and listeners, and a second call throws.
 */
package com.telvidor.aitao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.opencard.R;

public class OnlineMallActivity_ViewBinding implements Unbinder {

    private OnlineMallActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296337;
    private View view2131296339;

    @UiThread
    public OnlineMallActivity_ViewBinding(OnlineMallActivity target) {
        // The window's decor view is the root in which views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineMallActivity_ViewBinding(final OnlineMallActivity target, View source) {
        this.target = target;

        View view;
        target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
        // findRequiredView throws if the id is missing, so a layout without bar_complite fails at
        // bind time.
        view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
        target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final OnlineMallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind fails the check above.
        this.target = null;

        target.barText = null;
        target.barComplite = null;

        // Removing the listeners stops taps from reaching a target that has been released.
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
    }
}
