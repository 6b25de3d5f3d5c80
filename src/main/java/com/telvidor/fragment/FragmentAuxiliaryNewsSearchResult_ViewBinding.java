/*
 * Binding that finds lv_result in the given view and stores it in the fragment's lvResult, then
 * clears it again on unbind.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentAuxiliaryNewsSearchResult_ViewBinding implements Unbinder {
  private FragmentAuxiliaryNewsSearchResult target;

  @UiThread
  public FragmentAuxiliaryNewsSearchResult_ViewBinding(FragmentAuxiliaryNewsSearchResult target,
      View source) {
    this.target = target;

    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAuxiliaryNewsSearchResult target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's network callbacks test for this null to know the view is gone.
    target.lvResult = null;
  }
}
