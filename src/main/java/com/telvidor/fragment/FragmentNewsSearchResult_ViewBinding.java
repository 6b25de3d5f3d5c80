/*
 * Binds the result list for FragmentNewsSearchResult. The constructor finds R.id.lv_result in the
 * given root view and stores it in the fragment's lvResult, and unbind clears that field and drops
 * the target.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentNewsSearchResult_ViewBinding implements Unbinder {
  private FragmentNewsSearchResult target;

  @UiThread
  public FragmentNewsSearchResult_ViewBinding(FragmentNewsSearchResult target, View source) {
    this.target = target;

    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewsSearchResult target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
