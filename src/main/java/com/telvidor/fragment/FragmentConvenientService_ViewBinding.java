/*
 * Fills FragmentConvenientService's list and swipe-layout fields by id from the inflated view, and
 * unbind clears those fields again; because the target reference is nulled on the first unbind, a
 * second call throws IllegalStateException.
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

public class FragmentConvenientService_ViewBinding implements Unbinder {
  private FragmentConvenientService target;

  @UiThread
  public FragmentConvenientService_ViewBinding(FragmentConvenientService target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentConvenientService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.swipeToLoadLayout = null;
  }
}
