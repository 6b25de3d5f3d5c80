/*
 * Binds and clears the two view fields of FragmentTransfer: the constructor finds the list and the
 * swipe layout by id in the source view and assigns them, failing when a view is missing or of the
 * wrong type, and unbind sets both fields back to null.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.customview.MyListView;
import com.telvidor.opencard.R;

public class FragmentTransfer_ViewBinding implements Unbinder {
    private FragmentTransfer target;

    @UiThread
    public FragmentTransfer_ViewBinding(FragmentTransfer target, View source) {
        this.target = target;

        target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTransfer target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myListView = null;
        target.swipeToLoadLayout = null;
    }
}
