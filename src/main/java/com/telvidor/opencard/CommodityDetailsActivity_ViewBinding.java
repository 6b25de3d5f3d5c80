/*
 * Binds CommodityDetailsActivity's tvShare and tvKefu views and routes clicks on them and on the
 * tv_store view to onViewClicked. tv_store gets a listener but no field, so its view is kept only
 * here for unbind.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  private CommodityDetailsActivity target;

  /**
   * Held so unbind can detach all three listeners, including tv_store's, which the activity does
   * not store.
   */
  private View tvShareView;
  private View tvKefuView;
  private View tvStoreView;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, with the quoted label in the message.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // Debounced: a second click before the main thread re-enables the listener is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    tvStoreView = view;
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
    CommodityDetailsActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.tvKefu = null;

    // Each listener is detached before its view reference is dropped, so the views no longer reach
    // the activity through their listeners.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
  }
}
