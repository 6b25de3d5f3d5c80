/*
 * ButterKnife binding for FragmentTravelComment: the constructor finds the comment RecyclerView
 * and the empty-state TextView in the root view and stores them in the fragment, and unbind clears
 * them. Each instance can unbind only once; a second call throws IllegalStateException.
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

public class FragmentTravelComment_ViewBinding implements Unbinder {
  private FragmentTravelComment target;

  @UiThread
  public FragmentTravelComment_ViewBinding(FragmentTravelComment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and names the
    // field in the message.
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rcComment, "field 'rcComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTravelComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcComment = null;
    target.tvNoComment = null;
  }
}
