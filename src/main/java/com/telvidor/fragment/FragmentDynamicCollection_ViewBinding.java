/*
 * Links FragmentDynamicCollection's lvResult field to the view with id lv_result, failing at bind
 * time if that view is missing or has another type; unbind nulls the field again.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentDynamicCollection_ViewBinding implements Unbinder {
  private FragmentDynamicCollection target;

  @UiThread
  public FragmentDynamicCollection_ViewBinding(FragmentDynamicCollection target, View source) {
    this.target = target;

    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDynamicCollection target = this.target;
    // Clearing target first makes a second unbind throw at once instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
