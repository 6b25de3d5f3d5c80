/*
 * Binds OnLineNewsActivity's swipe layout and list fields to views found by id in a source view,
 * with no click handlers. unbind sets both fields to null and throws if the bindings were already
 * cleared.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class OnLineNewsActivity_ViewBinding implements Unbinder {
  private OnLineNewsActivity target;

  @UiThread
  public OnLineNewsActivity_ViewBinding(OnLineNewsActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineNewsActivity_ViewBinding(OnLineNewsActivity target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineNewsActivity target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
  }
}
