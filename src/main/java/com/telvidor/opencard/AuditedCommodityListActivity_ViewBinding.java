/*
 * Connects AuditedCommodityListActivity's annotated fields and click handler to its views. The
 * constructor looks up the list and title views by id and routes back-button clicks to
 * onViewClicked. unbind reverses all of this.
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

public class AuditedCommodityListActivity_ViewBinding implements Unbinder {
  private AuditedCommodityListActivity target;

  private View view2131296337;

  @UiThread
  public AuditedCommodityListActivity_ViewBinding(AuditedCommodityListActivity target) {
    // Using the decor view as the source lets ids resolve anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditedCommodityListActivity_ViewBinding(final AuditedCommodityListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_item_news, "field 'mRefreshListView'", PullToRefreshListView.class);
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    // Kept so unbind can remove this listener.
    view2131296337 = view;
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
    AuditedCommodityListActivity target = this.target;
    // unbind works only once, because target is cleared before anything else and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.bar_text = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
