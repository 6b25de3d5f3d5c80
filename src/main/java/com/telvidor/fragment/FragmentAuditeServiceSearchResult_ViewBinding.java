/*
 * Binds and clears the lvResult field of FragmentAuditeServiceSearchResult: the constructor finds
 * the lv_result view in the given source view and stores it on the target, and unbind sets it back
 * to null. The fragment's null checks on lvResult depend on this, and a second unbind throws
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

public class FragmentAuditeServiceSearchResult_ViewBinding implements Unbinder {
  private FragmentAuditeServiceSearchResult target;

  @UiThread
  public FragmentAuditeServiceSearchResult_ViewBinding(FragmentAuditeServiceSearchResult target,
      View source) {
    this.target = target;

    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAuditeServiceSearchResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
