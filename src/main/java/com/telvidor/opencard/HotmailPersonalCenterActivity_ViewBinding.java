/*
 * Connects HotmailPersonalCenterActivity to its layout and sends taps on nine views to the
 * activity's onViewClicked, which tells them apart by view id. Nine views get field bindings on
 * the target, some of them clickable and some not. llPay, llShip, llSend and llCommit get only a
 * listener and no target field. Each of the nine clickable views is also kept in a field of this
 * class, so that unbind can clear the target's fields and then detach every listener. Lookups use
 * the required-view helpers, so an id missing from the layout fails when binding runs.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.customview.CircleImageView;

public class HotmailPersonalCenterActivity_ViewBinding implements Unbinder {
  private HotmailPersonalCenterActivity target;

  /**
   * This field and the eight that follow keep every clickable view. Four of those views have no
   * field on the target, so these references are the only way unbind can reach their listeners.
   */
  private View view2131297865;

  private View view2131297088;

  private View view2131297048;

  private View view2131296337;

  private View view2131297089;

  private View view2131297050;

  private View view2131297052;

  private View view2131297051;

  private View view2131297043;

  @UiThread
  public HotmailPersonalCenterActivity_ViewBinding(HotmailPersonalCenterActivity target) {
    // Binding against the decor view needs the activity's content view to be set already; the
    // activity calls bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotmailPersonalCenterActivity_ViewBinding(final HotmailPersonalCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets go through findRequiredView and then castView,
    // so that the same View instance is stored and also given its listener.
    view = Utils.findRequiredView(source, R.id.toAddress, "field 'toAddress' and method 'onViewClicked'");
    target.toAddress = Utils.castView(view, R.id.toAddress, "field 'toAddress'", LinearLayout.class);
    view2131297865 = view;
    // Every listener forwards to the same onViewClicked, and the debouncing wrapper keeps one
    // burst of taps from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'll_collection' and method 'onViewClicked'");
    target.ll_collection = Utils.castView(view, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBuyCounts = Utils.findRequiredViewAsType(source, R.id.tvBuyCounts, "field 'tvBuyCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
    target.tvShipNum = Utils.findRequiredViewAsType(source, R.id.tvShipNum, "field 'tvShipNum'", TextView.class);
    target.tvReceiveNum = Utils.findRequiredViewAsType(source, R.id.tvReceiveNum, "field 'tvReceiveNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    // These four rows are bound only for clicks; the activity learns which one was tapped from
    // view.getId() in its switch.
    view = Utils.findRequiredView(source, R.id.llPay, "method 'onViewClicked'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShip, "method 'onViewClicked'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSend, "method 'onViewClicked'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommit, "method 'onViewClicked'");
    view2131297043 = view;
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
    HotmailPersonalCenterActivity target = this.target;
    // Calling unbind a second time throws, because target has been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine fields that were bound are cleared here; the activity's other fields, such as
    // head_photo_url, are left untouched.
    target.toAddress = null;
    target.swipeToLoadLayout = null;
    target.ll_collection = null;
    target.ivUserHead = null;
    target.llOrder = null;
    target.barBack = null;
    target.tvName = null;
    target.tvBuyCounts = null;
    target.llComment = null;
    target.tvPayNum = null;
    target.tvShipNum = null;
    target.tvReceiveNum = null;
    target.tvCommentNum = null;

    // Listeners are detached through the saved references, because the target's fields are already
    // null and four of these views never had a target field at all.
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
