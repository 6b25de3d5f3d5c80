/*
 * Binds and releases the lv_result view for FragmentLifeCollection: the constructor finds it in
 * the source view and assigns it to the fragment's field, and unbind clears that field.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class FragmentLifeCollection_ViewBinding implements Unbinder {
  private FragmentLifeCollection target;

  @UiThread
  public FragmentLifeCollection_ViewBinding(FragmentLifeCollection target, View source) {
    this.target = target;

    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLifeCollection target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
  }
}
