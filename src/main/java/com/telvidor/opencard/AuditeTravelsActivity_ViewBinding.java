/*
 * Butter Knife binding for the sights screen: it fills the activity's title TextView and
 * refreshable list fields, and sends back-button clicks to onViewClicked. unbind clears those
 * fields and detaches the click listener so the views no longer hold the activity.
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

public class AuditeTravelsActivity_ViewBinding implements Unbinder {
  private AuditeTravelsActivity target;

  private View view2131296337;

  @UiThread
  public AuditeTravelsActivity_ViewBinding(AuditeTravelsActivity target) {
    // With no root given, the window's decor view is used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditeTravelsActivity_ViewBinding(final AuditeTravelsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, so a broken layout fails at bind
    // time.
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_item_news, "field 'mRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    view2131296337 = view;
    // The debouncing listener drops clicks that follow another too closely.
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
    AuditeTravelsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_text = null;
    target.mRefreshListView = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
