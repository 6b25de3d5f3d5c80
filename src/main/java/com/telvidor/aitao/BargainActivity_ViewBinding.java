/*
 * Connects BargainActivity's view fields to views found by id and routes the clicks of six views
 * to its onViewClicked; the constructor does all lookups and listener wiring at once, and unbind
 * undoes them. A lookup that finds no view, or a view of the wrong type, throws during
 * construction with the field or method named in the message. Call unbind once, when the
 * activity's views go away; a second call throws IllegalStateException.
 */
package com.telvidor.aitao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.CircleImageView;
import com.telvidor.myView.TimerTextView;
import com.telvidor.opencard.R;

public class BargainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null target marks the binding as
   * cleared.
   */
  private BargainActivity target;

  /**
   * Views that received a click listener here, kept so unbind can remove each listener; bar_back
   * and tvRule have no field in the activity and are reachable only through these.
   */
  private View viewBarBack;
  private View viewBarComplite;
  private View viewTvShare;
  private View viewTvBuy;
  private View viewTvRule;
  private View viewToOrder;

  @UiThread
  public BargainActivity_ViewBinding(BargainActivity target) {
    // Binds against the window's decor view, so each id is looked up in the whole activity layout;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainActivity_ViewBinding(final BargainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType where the
    // view also needs a click listener, so the untyped view can be kept in viewBarComplite.
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    viewBarComplite = view;
    // DebouncingOnClickListener drops further clicks until the click it just handled has been
    // re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOriginalAmt = Utils.findRequiredViewAsType(source, R.id.tv_OriginalAmt, "field 'tvOriginalAmt'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TimerTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toOrder, "field 'toOrder' and method 'onViewClicked'");
    target.toOrder = Utils.castView(view, R.id.toOrder, "field 'toOrder'", TextView.class);
    viewToOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcBragains = Utils.findRequiredViewAsType(source, R.id.rcBragains, "field 'rcBragains'", RecyclerView.class);
    // bar_back and tvRule are bound for clicks only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    viewBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onViewClicked'");
    viewTvRule = view;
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
    BargainActivity target = this.target;
    // A null target means unbind already ran; the check stops a second pass from working on an
    // activity the binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding drops its activity reference even if a later
    // line throws.
    this.target = null;

    // Every field is set to null to release the views from the activity; code that runs after
    // unbind must not touch them.
    target.barComplite = null;
    target.barText = null;
    target.ivUserHead = null;
    target.tvName = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvOriginalAmt = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tv1 = null;
    target.tvCut = null;
    target.tv2 = null;
    target.tvBuy = null;
    target.tvShare = null;
    target.llBuy = null;
    target.toOrder = null;
    target.rcBragains = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners,
    // which hold the activity, no longer stay attached to the views.
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewBarComplite.setOnClickListener(null);
    viewBarComplite = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewToOrder.setOnClickListener(null);
    viewToOrder = null;
  }
}
