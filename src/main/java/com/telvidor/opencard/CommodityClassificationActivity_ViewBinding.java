/*
 * Binds two fields of CommodityClassificationActivity and attaches one debouncing click listener
 * to each of six views, all calling onViewClicked with the clicked view. The click views are held
 * in their own fields so unbind can detach every listener; bar_back and the four rows get
 * listeners but no field in the activity. unbind clears the target, sets the two fields to null,
 * then removes each listener.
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

public class CommodityClassificationActivity_ViewBinding implements Unbinder {
  private CommodityClassificationActivity target;

  /**
   * The stored click views, one per listener, are used only by unbind.
   */
  private View barCompliteView;
  private View rlToBeAuditedView;
  private View rlAlreadyOnlineView;
  private View rlDownlineView;
  private View rlForthcomingSaleView;
  private View barBackView;

  @UiThread
  public CommodityClassificationActivity_ViewBinding(CommodityClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityClassificationActivity_ViewBinding(final CommodityClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    // bar_text is bound as a field only: it is found and type-checked but gets no listener.
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageButton; any other type throws an
    // error naming barComplite.
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    barCompliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row views are looked up only for their click, so the error label mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_to_be_audited, "method 'onViewClicked'");
    rlToBeAuditedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_already_online, "method 'onViewClicked'");
    rlAlreadyOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_downline, "method 'onViewClicked'");
    rlDownlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forthcoming_sale, "method 'onViewClicked'");
    rlForthcomingSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
    // Each listener passes the clicked view on, so onViewClicked tells the six sources apart by
    // getId().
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
    CommodityClassificationActivity target = this.target;
    // Throws on a second call; target is set to null before the fields are cleared, so this check
    // catches the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_text = null;
    target.barComplite = null;

    // Listeners are removed through the stored views because the four rows and the back button
    // have no field in the activity.
    barCompliteView.setOnClickListener(null);
    barCompliteView = null;
    rlToBeAuditedView.setOnClickListener(null);
    rlToBeAuditedView = null;
    rlAlreadyOnlineView.setOnClickListener(null);
    rlAlreadyOnlineView = null;
    rlDownlineView.setOnClickListener(null);
    rlDownlineView = null;
    rlForthcomingSaleView.setOnClickListener(null);
    rlForthcomingSaleView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
