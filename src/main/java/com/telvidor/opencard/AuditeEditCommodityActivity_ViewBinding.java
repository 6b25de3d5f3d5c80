/*
 * Connects the edit activity to its layout. It finds each required view by id, casts it to the
 * field's type and stores it on the activity. It also attaches debouncing click listeners to seven
 * views, and every one of them forwards to onViewClicked. The clickable views are kept here so
 * that unbind can detach their listeners and null every reference. A second unbind throws, because
 * target is cleared first.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuditeEditCommodityActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private AuditeEditCommodityActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View payView;
  private View barBackView;
  private View changeStatusView;
  private View goodsTypeView;
  private View editStartTimeView;
  private View editEndTimeView;
  private View editTagView;

  @UiThread
  public AuditeEditCommodityActivity_ViewBinding(AuditeEditCommodityActivity target) {
    // Binds against the window's decor view, so the lookups search the whole content tree. It has
    // to run after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditeEditCommodityActivity_ViewBinding(final AuditeEditCommodityActivity target, View source) {
    this.target = target;

    View view;
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    // bt_pay is both the bt_save field and a click source. It is looked up once as a plain View,
    // cast for the field, and kept as payView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = Utils.castView(view, R.id.bt_pay, "field 'bt_save'", Button.class);
    payView = view;
    // Each listener debounces taps and passes the tapped view to onViewClicked, which tells the
    // actions apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_star = Utils.findRequiredViewAsType(source, R.id.et_star, "field 'et_star'", EditText.class);
    target.tv_edit_tag = Utils.findRequiredViewAsType(source, R.id.tv_edit_tag, "field 'tv_edit_tag'", TextView.class);
    // These views have no field on the activity. They are found only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_status, "method 'onViewClicked'");
    changeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_type, "method 'onViewClicked'");
    goodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_start_time, "method 'onViewClicked'");
    editStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_end_time, "method 'onViewClicked'");
    editEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_tag, "method 'onViewClicked'");
    editTagView = view;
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
    AuditeEditCommodityActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.bar_text = null;
    target.bt_save = null;
    target.tv_status = null;
    target.tv_goods_type = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_star = null;
    target.tv_edit_tag = null;

    // Each listener is removed before its view is dropped, so the views stop calling back into the
    // activity.
    payView.setOnClickListener(null);
    payView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    changeStatusView.setOnClickListener(null);
    changeStatusView = null;
    goodsTypeView.setOnClickListener(null);
    goodsTypeView = null;
    editStartTimeView.setOnClickListener(null);
    editStartTimeView = null;
    editEndTimeView.setOnClickListener(null);
    editEndTimeView = null;
    editTagView.setOnClickListener(null);
    editTagView = null;
  }
}
