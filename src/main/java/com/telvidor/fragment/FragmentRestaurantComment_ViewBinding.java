/*
 * Connects FragmentRestaurantComment to its layout for ButterKnife: the constructor finds the
 * rcComment RecyclerView and the tvNoComment TextView in the given root and stores them in the
 * fragment, and unbind sets both fields back to null.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.opencard.R;

public class FragmentRestaurantComment_ViewBinding implements Unbinder {
  private FragmentRestaurantComment target;

  @UiThread
  public FragmentRestaurantComment_ViewBinding(FragmentRestaurantComment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rcComment, "field 'rcComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRestaurantComment target = this.target;
    // Because target is cleared by the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcComment = null;
    target.tvNoComment = null;
  }
}
