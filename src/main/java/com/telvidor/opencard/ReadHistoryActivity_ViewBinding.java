/*
 * Binds ReadHistoryActivity's list view field and sends clicks on the delete icon to
 * onViewClicked; unbind clears both.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class ReadHistoryActivity_ViewBinding implements Unbinder {
  private ReadHistoryActivity target;

  private View ivDelView;

  @UiThread
  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadHistoryActivity_ViewBinding(final ReadHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
    // The delete icon has no field; only its view is kept, so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ivDel, "method 'onViewClicked'");
    ivDelView = view;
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
    ReadHistoryActivity target = this.target;
    // Unbinding twice fails, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
