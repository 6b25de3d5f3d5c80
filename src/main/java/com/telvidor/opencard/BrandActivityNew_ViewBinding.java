package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires BrandActivityNew to its layout. It finds the required fl_back view and assigns it to
 * target.flBack. It routes that view's clicks to onViewClicked through a listener that drops rapid
 * repeat clicks. unbind() clears the field and listener, and calling it a second time throws.
 */
public class BrandActivityNew_ViewBinding implements Unbinder {
  private BrandActivityNew target;

  private View flBackView;

  @UiThread
  public BrandActivityNew_ViewBinding(BrandActivityNew target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivityNew_ViewBinding(final BrandActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if fl_back is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a later unbind() fails at the null check instead
    // of touching released views.
    this.target = null;

    target.flBack = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
