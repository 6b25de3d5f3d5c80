/*
 * Connects FragmentRecruitSearchResult to its layout for ButterKnife: the constructor finds
 * lv_result in the given root and stores it in lvResult, and unbind clears that field again.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentRecruitSearchResult_ViewBinding implements Unbinder {
  private FragmentRecruitSearchResult target;

  @UiThread
  public FragmentRecruitSearchResult_ViewBinding(FragmentRecruitSearchResult target, View source) {
    this.target = target;

    // The lookup throws if lv_result is missing or is not a PullToRefreshListView.
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRecruitSearchResult target = this.target;
    // Because target is cleared by the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
