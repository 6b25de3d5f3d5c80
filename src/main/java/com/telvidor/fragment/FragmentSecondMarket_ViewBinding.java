/*
 * Binds the fragment's list view and swipe layout by id, and clears them again on unbind. The
 * constructor looks up each required view in source, casts it to its type and stores it on target.
 * unbind nulls both fields and the saved target, so calling it a second time throws
 * IllegalStateException.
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

public class FragmentSecondMarket_ViewBinding implements Unbinder {
  private FragmentSecondMarket target;

  @UiThread
  public FragmentSecondMarket_ViewBinding(FragmentSecondMarket target, View source) {
    this.target = target;

    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSecondMarket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.myListView = null;
    target.swipeToLoadLayout = null;
  }
}
