/*
 * Sets the fragment's lvResult field from the lv_result view in the inflated layout when
 * constructed, and sets it back to null on unbind. Because target is set to null on the first
 * unbind, a second call throws.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentUserSearchResult_ViewBinding implements Unbinder {
  private FragmentUserSearchResult target;

  @UiThread
  public FragmentUserSearchResult_ViewBinding(FragmentUserSearchResult target, View source) {
    this.target = target;

    // Throws if lv_result is missing or is not a PullToRefreshListView.
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserSearchResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
