/*
 * Binds the views of an order-details screen to fields of MyOrderDetailsActivity with
 * Butterknife's lookup helpers, and sends clicks on four of those views to the activity's
 * onViewClicked method. The constructor finds every view by id under a source view and assigns it.
 * It also keeps the four clickable views so that unbind can detach their listeners later. unbind
 * undoes the work: it nulls each field on the activity, then clears each kept listener, and it may
 * run once per binding.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.myView.TimerTextView;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind call detects that null.
   */
  private MyOrderDetailsActivity target;

  /**
   * Views that carry click listeners. Only unbind reads them, to remove those listeners.
   */
  private View barBackClick;
  private View tvLeftClick;
  private View tvRightClick;
  private View llToGoodsClick;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and fails with the field name if the view
    // has another type.
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    barBackClick = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then forwards to doClick. All four handlers pass the clicked view to the same
    // onViewClicked, which must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling use the combined find-and-cast helper. It fails the same way on
    // a missing id or a wrong type.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrandname = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'tvBrandname'", TextView.class);
    target.ivIconCommodity = Utils.findRequiredViewAsType(source, R.id.iv_icon_commodity, "field 'ivIconCommodity'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvSinglePirce = Utils.findRequiredViewAsType(source, R.id.tv_single_pirce, "field 'tvSinglePirce'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvQingguanMoney = Utils.findRequiredViewAsType(source, R.id.tv_qingguan_money, "field 'tvQingguanMoney'", TextView.class);
    target.llBaoqingguan = Utils.findRequiredViewAsType(source, R.id.ll_baoqingguan, "field 'llBaoqingguan'", LinearLayout.class);
    target.tvBaoxian = Utils.findRequiredViewAsType(source, R.id.tv_baoxian, "field 'tvBaoxian'", TextView.class);
    target.llBaoxian = Utils.findRequiredViewAsType(source, R.id.ll_baoxian, "field 'llBaoxian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvQingguanChoice = Utils.findRequiredViewAsType(source, R.id.tvQingguanChoice, "field 'tvQingguanChoice'", TextView.class);
    target.tvBaoxianChoice = Utils.findRequiredViewAsType(source, R.id.tvBaoxianChoice, "field 'tvBaoxianChoice'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tvActualMoney, "field 'tvActualMoney'", TextView.class);
    // Same pattern as the back button: the view is assigned to a field, given a listener, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.llToGoods, "field 'llToGoods' and method 'onViewClicked'");
    target.llToGoods = Utils.castView(view, R.id.llToGoods, "field 'llToGoods'", LinearLayout.class);
    llToGoodsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvBuyAgain = Utils.findRequiredViewAsType(source, R.id.tvBuyAgain, "field 'tvBuyAgain'", TextView.class);
    // The layout must hold a TimerTextView at this id, not a plain TextView, or the type check
    // fails.
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.mTimerTextView, "field 'mTimerTextView'", TimerTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first means a repeated call reaches the
    // exception instead of nulling the fields twice.
    MyOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references the activity holds; later reads of these fields on the activity
    // see null.
    target.barBack = null;
    target.barRight = null;
    target.barCenter = null;
    target.tvReceiveName = null;
    target.tvReceiveNumber = null;
    target.tvReceiveAddress = null;
    target.llReceive = null;
    target.ivBrand = null;
    target.tvBrandname = null;
    target.ivIconCommodity = null;
    target.tvCommodityName = null;
    target.tvSinglePirce = null;
    target.tvQuantity = null;
    target.tvQingguanMoney = null;
    target.llBaoqingguan = null;
    target.tvBaoxian = null;
    target.llBaoxian = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvQingguanChoice = null;
    target.tvBaoxianChoice = null;
    target.tvTotalMoney = null;
    target.tvActualMoney = null;
    target.llToGoods = null;
    target.tvOrderNumber = null;
    target.tvBuyAgain = null;
    target.mTimerTextView = null;
    target.llBottom = null;

    // The kept references are still usable here because only the activity's fields were nulled
    // above.
    barBackClick.setOnClickListener(null);
    barBackClick = null;
    tvLeftClick.setOnClickListener(null);
    tvLeftClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    llToGoodsClick.setOnClickListener(null);
    llToGoodsClick = null;
  }
}
