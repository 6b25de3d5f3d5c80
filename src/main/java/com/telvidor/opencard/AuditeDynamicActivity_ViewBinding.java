/*
 * Connects AuditeDynamicActivity to its layout. It looks up the refresh list, title text and
 * search button as required views of the expected types. The search and back buttons both reach
 * onViewClicked through debouncing listeners, and the activity tells them apart by view id. unbind
 * clears the fields, detaches both listeners and throws if run twice.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class AuditeDynamicActivity_ViewBinding implements Unbinder {
  private AuditeDynamicActivity target;

  private View view2131296339;

  private View view2131296337;

  @UiThread
  public AuditeDynamicActivity_ViewBinding(AuditeDynamicActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditeDynamicActivity_ViewBinding(final AuditeDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_item_news, "field 'mRefreshListView'", PullToRefreshListView.class);
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets no field, only its click handler, so just its view is kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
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
    AuditeDynamicActivity target = this.target;
    // Clearing target first makes any later unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.bar_text = null;
    target.barComplite = null;

    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
