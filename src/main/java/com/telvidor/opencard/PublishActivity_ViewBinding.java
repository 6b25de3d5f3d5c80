/*
 * Attaches PublishActivity's onViewClicked handler to seven views of its layout and removes those
 * listeners in unbind. No activity fields are filled, because the activity binds none. Each view
 * is kept here only so its listener can be cleared later.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private PublishActivity target;

  /**
   * Each of the seven view fields holds one clickable view until unbind clears it.
   */
  private View view2131296337;

  private View view2131296915;

  private View view2131296899;

  private View view2131296912;

  private View view2131296910;

  private View view2131296896;

  private View view2131296909;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the layout lacks bar_back, binding fails at once. The message names only
    // the method because no field receives the view.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    view2131296337 = view;
    // Every listener here is the debouncing kind and forwards the clicked view to onViewClicked,
    // which tells the tiles apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZhaoPin, "method 'onViewClicked'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFindJob, "method 'onViewClicked'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTransfer, "method 'onViewClicked'");
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSecond, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConvenient, "method 'onViewClicked'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRent, "method 'onViewClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a double unbind, which would otherwise reach the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener removes the views' references to the activity held through the
    // anonymous listeners.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
