/*
 * Connects BuyerShowActivity's annotated fields to views in its layout and routes clicks on the
 * two bar buttons to onViewClicked. The constructor resolves each view by id, casts it to the
 * field's type and stores it in the activity. It keeps the clickable views so unbind() can detach
 * their listeners. unbind() nulls the activity's fields and then the listeners, and it may run
 * only once.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class BuyerShowActivity_ViewBinding implements Unbinder {
  private BuyerShowActivity target;

  /**
   * Holds the bar_right view so unbind() can remove its click listener.
   */
  private View view2131296340;

  private View view2131296337;

  @UiThread
  public BuyerShowActivity_ViewBinding(BuyerShowActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerShowActivity_ViewBinding(final BuyerShowActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
    view2131296340 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerShowActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barRight = null;
    target.barCenter = null;
    target.barBack = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    // Detaching the listeners drops the references that lead back to the activity through target.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
