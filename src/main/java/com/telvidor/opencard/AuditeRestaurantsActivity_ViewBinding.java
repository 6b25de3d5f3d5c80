/*
 * Connects AuditeRestaurantsActivity to its layout. It looks up the title text and the
 * pull-to-refresh list by id into the activity's fields and routes back-button clicks to
 * onViewClicked. Unbind clears those fields and the listener, and can run only once.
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

public class AuditeRestaurantsActivity_ViewBinding implements Unbinder {
  private AuditeRestaurantsActivity target;

  /**
   * Kept only so unbind can remove its listener; the back button is not a field on the activity.
   */
  private View barBackView;

  @UiThread
  public AuditeRestaurantsActivity_ViewBinding(AuditeRestaurantsActivity target) {
    // The decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditeRestaurantsActivity_ViewBinding(final AuditeRestaurantsActivity target,
      View source) {
    this.target = target;

    View view;
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_item_news, "field 'mRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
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
    AuditeRestaurantsActivity target = this.target;
    // Reading and clearing target first makes a repeated call throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_text = null;
    target.mRefreshListView = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
