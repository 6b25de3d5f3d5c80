/*
 * Connects ActivityConvenientTransfer to its layout. The one-argument constructor binds against
 * the window's decor view. The two-argument constructor fills lvResult and forwards debounced
 * clicks on the publish row to onViewClicked. unbind clears the field and the listener and works
 * only once. Both views are required, so the content view must already be set.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class ActivityConvenientTransfer_ViewBinding implements Unbinder {
  private ActivityConvenientTransfer target;

  /**
   * Kept so that unbind can remove the listener set on the publish row.
   */
  private View view2131297154;

  @UiThread
  public ActivityConvenientTransfer_ViewBinding(ActivityConvenientTransfer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConvenientTransfer_ViewBinding(final ActivityConvenientTransfer target,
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
    ActivityConvenientTransfer target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;

    view2131297154.setOnClickListener(null);
    view2131297154 = null;
  }
}
