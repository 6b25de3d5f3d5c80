/*
 * Connects ChooseInfoActivity's five view fields to views found by id, and sets them back to null
 * on unbind.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ChooseInfoActivity_ViewBinding implements Unbinder {
  private ChooseInfoActivity target;

  @UiThread
  public ChooseInfoActivity_ViewBinding(ChooseInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInfoActivity_ViewBinding(ChooseInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageButton.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    target.rcAddr = Utils.findRequiredViewAsType(source, R.id.rcAddr, "field 'rcAddr'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInfoActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barCenter = null;
    target.rcAddr = null;
    target.swipeToLoadLayout = null;
  }
}
