/*
 * Connects AuditedNewsListActivity's list and title fields to views under a root and sends
 * back-button clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class AuditedNewsListActivity_ViewBinding implements Unbinder {
  private AuditedNewsListActivity target;

  private View view2131296337;

  @UiThread
  public AuditedNewsListActivity_ViewBinding(AuditedNewsListActivity target) {
    // Uses the window's decor view as the root to search, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditedNewsListActivity_ViewBinding(final AuditedNewsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_item_news, "field 'mRefreshListView'", PullToRefreshListView.class);
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    view2131296337 = view;
    // The debouncing listener filters out rapid repeated clicks before calling the activity.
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
    AuditedNewsListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.bar_text = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
