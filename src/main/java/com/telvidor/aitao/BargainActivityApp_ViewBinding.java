/*
 * Connects BargainActivityApp to its layout. The constructor looks up each bound view by id under
 * a root view, stores it in the matching activity field, and adds click listeners that forward to
 * onViewClicked for the share button, action label, back button and rules label. The views that
 * carry listeners are also kept here so unbind can detach them. unbind clears every field and
 * listener and may run only once.
 */
package com.telvidor.aitao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.CircleImageView;
import com.telvidor.myView.TimerTextView;
import com.telvidor.opencard.R;

public class BargainActivityApp_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private BargainActivityApp target;

  private View barCompliteView;
  private View toOrderView;
  private View barBackView;
  private View tvRuleView;

  @UiThread
  public BargainActivityApp_ViewBinding(BargainActivityApp target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainActivityApp_ViewBinding(final BargainActivityApp target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the quoted text names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    barCompliteView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOriginalAmt = Utils.findRequiredViewAsType(source, R.id.tv_OriginalAmt, "field 'tvOriginalAmt'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TimerTextView.class);
    target.rcBragains = Utils.findRequiredViewAsType(source, R.id.rcBragains, "field 'rcBragains'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toOrder, "field 'toOrder' and method 'onViewClicked'");
    target.toOrder = Utils.castView(view, R.id.toOrder, "field 'toOrder'", TextView.class);
    toOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and rules have no activity fields, so only the view is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onViewClicked'");
    tvRuleView = view;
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
    BargainActivityApp target = this.target;
    // A second unbind fails at once instead of working on references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barComplite = null;
    target.barText = null;
    target.ivUserHead = null;
    target.tvName = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvOriginalAmt = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.rcBragains = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvCut = null;
    target.toOrder = null;

    // Removing the listeners means the views no longer hold inner classes that refer to the
    // activity.
    barCompliteView.setOnClickListener(null);
    barCompliteView = null;
    toOrderView.setOnClickListener(null);
    toOrderView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
