/*
 * Wires ActivityConvenientFindJob to its layout. It finds the list and title text by id in a
 * source view, the window's decor view by default, and stores them in the activity's fields. It
 * also puts a debounced click listener on the publish view that forwards to onViewClicked. unbind
 * undoes all of this, and calling it a second time throws IllegalStateException.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class ActivityConvenientFindJob_ViewBinding implements Unbinder {
  private ActivityConvenientFindJob target;

  /**
   * Keeps the publish view so unbind can remove its click listener.
   */
  private View view2131297154;

  @UiThread
  public ActivityConvenientFindJob_ViewBinding(ActivityConvenientFindJob target) {
    // Uses the activity's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConvenientFindJob_ViewBinding(final ActivityConvenientFindJob target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", PullToRefreshListView.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onViewClicked'");
    view2131297154 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so quick double taps don't open the publish screen twice.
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
    ActivityConvenientFindJob target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the views makes any later unbind fail the check above.
    this.target = null;

    target.lvResult = null;
    target.barText = null;

    view2131297154.setOnClickListener(null);
    view2131297154 = null;
  }
}
