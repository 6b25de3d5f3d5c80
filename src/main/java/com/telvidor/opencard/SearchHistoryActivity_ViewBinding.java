/*
 * Fills SearchHistoryActivity's one view field from a root view, by default the window's decor
 * view, so the activity's layout must be set before this binding is built.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds llSearch (the search bar that onResume animates). unbind clears it and may run only once.
 */
public class SearchHistoryActivity_ViewBinding implements Unbinder {
  private SearchHistoryActivity target;

  @UiThread
  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target, View source) {
    this.target = target;

    // If ll_search is absent, or is not a LinearLayout, this throws an exception naming the field
    // 'llSearch'.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
  }
}
