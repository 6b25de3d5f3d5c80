/*
 * Connects ActivityConvenientZhaopin's list and title fields and its publish click handler to
 * views in a given layout, and undoes this in unbind. The one-argument constructor searches the
 * activity's window decor view. The publish view keeps a debouncing listener that forwards clicks
 * to onViewClicked. The target is cleared first in unbind, so a second unbind throws.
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

public class ActivityConvenientZhaopin_ViewBinding implements Unbinder {
  private ActivityConvenientZhaopin target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View llPublishView;

  @UiThread
  public ActivityConvenientZhaopin_ViewBinding(ActivityConvenientZhaopin target) {
    // Looks up the views under the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConvenientZhaopin_ViewBinding(final ActivityConvenientZhaopin target,
      View source) {
    this.target = target;

    View view;
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onViewClicked'");
    llPublishView = view;
    // The debouncing listener drops clicks that come too close together before calling the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityConvenientZhaopin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.lvResult = null;
    target.barText = null;

    // Removing the listener drops the listener's reference to the activity.
    llPublishView.setOnClickListener(null);
    llPublishView = null;
  }
}
