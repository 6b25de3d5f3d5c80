/*
 * Connects ActivityConvenientService to its layout. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor fills lvResult and routes debounced clicks
 * on the publish row to onViewClicked. unbind clears both and may run only once. The views are
 * required, so setContentView must come first.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class ActivityConvenientService_ViewBinding implements Unbinder {
  private ActivityConvenientService target;

  /**
   * Stored so that unbind can detach the click listener.
   */
  private View view2131297154;

  @UiThread
  public ActivityConvenientService_ViewBinding(ActivityConvenientService target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConvenientService_ViewBinding(final ActivityConvenientService target,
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
    ActivityConvenientService target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;

    view2131297154.setOnClickListener(null);
    view2131297154 = null;
  }
}
