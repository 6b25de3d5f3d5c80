/*
 * Connects the fields and click handler of ActivityOnLineMall to views under a source view, and
 * undoes this on unbind. Three views get a debouncing click listener that calls onViewClicked, and
 * those views are kept in fields so unbind can detach them. unbind may run only once: it clears
 * the target first and throws on any later call.
 */
package com.telvidor.aitao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class ActivityOnLineMall_ViewBinding implements Unbinder {
  private ActivityOnLineMall target;

  private View barCompliteView;
  private View tvJoinView;
  private View barBackView;

  @UiThread
  public ActivityOnLineMall_ViewBinding(ActivityOnLineMall target) {
    // Without an explicit source, lookups run against the window's decor view, so setContentView
    // must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOnLineMall_ViewBinding(final ActivityOnLineMall target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // rather than returning null.
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    barCompliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.lv_page = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lv_page'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tvJoin, "field 'll_cutPrice' and method 'onViewClicked'");
    target.ll_cutPrice = Utils.castView(view, R.id.tvJoin, "field 'll_cutPrice'", LinearLayout.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // bar_back has no field on the activity; only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOnLineMall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.barComplite = null;
    target.barText = null;
    target.lv_page = null;
    target.ll_cutPrice = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    barCompliteView.setOnClickListener(null);
    barCompliteView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
