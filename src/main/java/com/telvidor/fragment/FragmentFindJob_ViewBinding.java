/*
 * Links FragmentFindJob's myListView and swipeToLoadLayout fields to the views with the matching
 * ids, failing at bind time if either view is missing or has the wrong type. unbind nulls both
 * fields. Clearing target first makes a second unbind throw IllegalStateException instead of
 * touching a released fragment.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.customview.MyListView;
import com.telvidor.opencard.R;

public class FragmentFindJob_ViewBinding implements Unbinder {
  private FragmentFindJob target;

  @UiThread
  public FragmentFindJob_ViewBinding(FragmentFindJob target, View source) {
    this.target = target;

    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFindJob target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.swipeToLoadLayout = null;
  }
}
