/*
 * Binds AuditedNewsActivity's title field and attaches a debouncing click listener to five views,
 * the four rows and the back button. Every listener forwards to onViewClicked, which dispatches by
 * view id. Each clickable view is kept in its own field so unbind can detach its listener and drop
 * the reference.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuditedNewsActivity_ViewBinding implements Unbinder {
  private AuditedNewsActivity target;

  private View view2131297667;

  private View view2131297633;

  private View view2131297665;

  private View view2131297632;

  private View view2131296337;

  @UiThread
  public AuditedNewsActivity_ViewBinding(AuditedNewsActivity target) {
    // The decor view covers the whole window, so every bound id is searched within the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditedNewsActivity_ViewBinding(final AuditedNewsActivity target, View source) {
    this.target = target;

    View view;
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    // findRequiredView throws if the id is absent, naming the bound method in the message, rather
    // than returning null.
    view = Utils.findRequiredView(source, R.id.rl_to_be_audited, "method 'onViewClicked'");
    view2131297667 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has settled, so
    // a double tap does not open two list screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_already_online, "method 'onViewClicked'");
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timed_line, "method 'onViewClicked'");
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_already_edited, "method 'onViewClicked'");
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button shares the same handler and is told apart only by its id.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    view2131296337 = view;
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
    AuditedNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast instead of touching views that were
    // already released.
    this.target = null;

    target.bar_text = null;

    // Removing each listener stops the views from holding references back to the activity.
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
