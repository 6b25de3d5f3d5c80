/*
 * Connects ActivityConvenientRent to its layout. The one-argument constructor looks up views in
 * the window's decor view. The two-argument constructor fills lvResult and sends debounced clicks
 * on the publish row to onViewClicked. unbind undoes both steps and may be called only once. Both
 * lookups are required, so the content view must be set before binding.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class ActivityConvenientRent_ViewBinding implements Unbinder {
  private ActivityConvenientRent target;

  /**
   * Kept so that unbind can detach the click listener from the publish row.
   */
  private View view2131297154;

  @UiThread
  public ActivityConvenientRent_ViewBinding(ActivityConvenientRent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConvenientRent_ViewBinding(final ActivityConvenientRent target, View source) {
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
    ActivityConvenientRent target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;

    view2131297154.setOnClickListener(null);
    view2131297154 = null;
  }
}
