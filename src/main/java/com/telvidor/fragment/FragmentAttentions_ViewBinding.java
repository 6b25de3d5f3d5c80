/*
 * Binds FragmentAttentions' lvResult field to the lv_result view inside the given root, and clears
 * that field on unbind. Each binding can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentAttentions_ViewBinding implements Unbinder {
  private FragmentAttentions target;

  @UiThread
  public FragmentAttentions_ViewBinding(FragmentAttentions target, View source) {
    this.target = target;

    // The lookup throws if lv_result is missing from source or is not a PullToRefreshListView.
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttentions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
