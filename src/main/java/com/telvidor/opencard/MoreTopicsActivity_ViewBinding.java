/*
 * Connects MoreTopicsActivity's annotated fields and back-button handler to views found by id, and
 * undoes those connections in unbind. The constructor fills lv_page and barText, and it routes
 * clicks on bar_back through a debouncing listener to onViewClicked. unbind clears both fields and
 * the listener, and it throws if called a second time.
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

public class MoreTopicsActivity_ViewBinding implements Unbinder {
  private MoreTopicsActivity target;

  private View barBackView;

  @UiThread
  public MoreTopicsActivity_ViewBinding(MoreTopicsActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTopicsActivity_ViewBinding(final MoreTopicsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, with the quoted field description in the
    // error.
    target.lv_page = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lv_page'", PullToRefreshListView.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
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
    MoreTopicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_page = null;
    target.barText = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
