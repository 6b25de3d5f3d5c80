/*
 * Binds the lv_result view, found in the given root view, into the fragment's lvResult field when
 * constructed, and clears that field again on unbind.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentLifeSearchResult_ViewBinding implements Unbinder {
  private FragmentLifeSearchResult target;

  @UiThread
  public FragmentLifeSearchResult_ViewBinding(FragmentLifeSearchResult target, View source) {
    this.target = target;

    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLifeSearchResult target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
