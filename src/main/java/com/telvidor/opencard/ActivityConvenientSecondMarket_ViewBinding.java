/*
 * Connects ActivityConvenientSecondMarket to its layout. The one-argument constructor searches the
 * window's decor view. The two-argument constructor fills lvResult and sends debounced clicks on
 * the publish row to onViewClicked. unbind clears the field and the listener and may run only
 * once. Both views are required, so the content view must be set before binding.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class ActivityConvenientSecondMarket_ViewBinding implements Unbinder {
  private ActivityConvenientSecondMarket target;

  /**
   * Held only so that unbind can remove the click listener it set.
   */
  private View view2131297154;

  @UiThread
  public ActivityConvenientSecondMarket_ViewBinding(ActivityConvenientSecondMarket target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConvenientSecondMarket_ViewBinding(final ActivityConvenientSecondMarket target,
      View source) {
    this.target = target;

    View view;
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onViewClicked'");
    view2131297154 = view;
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
    ActivityConvenientSecondMarket target = this.target;
    // Calling unbind twice fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;

    view2131297154.setOnClickListener(null);
    view2131297154 = null;
  }
}
