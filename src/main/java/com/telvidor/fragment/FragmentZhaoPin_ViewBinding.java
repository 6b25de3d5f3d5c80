/*
 * Binds FragmentZhaoPin's two annotated views by id from the given root and assigns them to its
 * fields; unbind nulls those fields and the stored target, and throws IllegalStateException on a
 * second call.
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

public class FragmentZhaoPin_ViewBinding implements Unbinder {
  private FragmentZhaoPin target;

  @UiThread
  public FragmentZhaoPin_ViewBinding(FragmentZhaoPin target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentZhaoPin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.myListView = null;
  }
}
