/*
 * Connects the rl_white and tvJoin views of a FragmentTribe layout to the fragment's
 * onViewClicked, which gets the tapped view so it can tell them apart; unbind undoes the
 * connection.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.opencard.R;

public class FragmentTribe_ViewBinding implements Unbinder {
  private FragmentTribe target;

  private View viewRlWhite;
  private View viewTvJoin;

  @UiThread
  public FragmentTribe_ViewBinding(final FragmentTribe target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error that includes the description string when the id is absent
    // from source, so both views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_white, "method 'onViewClicked'");
    viewRlWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoin, "method 'onViewClicked'");
    viewTvJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTribe target = this.target;
    // unbind may run only once, because a second call finds target null and throws; clearing the
    // listeners stops the views from referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlWhite.setOnClickListener(null);
    viewRlWhite = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
  }
}
