/*
 * Binds and releases the lvResult field of FragmentGoodsSearchResult for ButterKnife: the
 * constructor finds the list in the given view and unbind clears it.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentGoodsSearchResult_ViewBinding implements Unbinder {
  private FragmentGoodsSearchResult target;

  @UiThread
  public FragmentGoodsSearchResult_ViewBinding(FragmentGoodsSearchResult target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id.
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsSearchResult target = this.target;
    // A second unbind fails because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
