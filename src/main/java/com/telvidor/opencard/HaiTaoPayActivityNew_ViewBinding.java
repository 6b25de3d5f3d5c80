/*
 * Looks up the activity's views by id, stores them in its fields, and connects six clickable views
 * to onViewClicked through debouncing listeners. ButterKnife.bind(this), called after
 * setContentView, creates this binding, so every id must already be present in the layout. The
 * clickable views are also kept in private fields so that unbind can detach their listeners and
 * clear every reference.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.myView.TimerTextView;

public class HaiTaoPayActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private HaiTaoPayActivityNew target;

  /**
   * Each of these six fields holds a view that was given a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f090051;

  private View view7f09030f;

  private View view7f090321;

  private View view7f090311;

  private View view7f09006b;

  private View view7f09019f;

  @UiThread
  public HaiTaoPayActivityNew_ViewBinding(HaiTaoPayActivityNew target) {
    // The one-argument form searches the whole window decor view, so it works only after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaiTaoPayActivityNew_ViewBinding(final HaiTaoPayActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if the id is missing;
    // castView then checks the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    view7f090051 = view;
    // The debouncing listener drops further clicks on bound views until the current click's frame
    // has finished, which blunts rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept for
    // unbind.
    target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAliPay, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = Utils.castView(view, R.id.llAliPay, "field 'llAliPay'", LinearLayout.class);
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeChatPay, "field 'llWeChatPay' and method 'onViewClicked'");
    target.llWeChatPay = Utils.castView(view, R.id.llWeChatPay, "field 'llWeChatPay'", LinearLayout.class);
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBankPay, "field 'llBankPay' and method 'onViewClicked'");
    target.llBankPay = Utils.castView(view, R.id.llBankPay, "field 'llBankPay'", LinearLayout.class);
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit_pay, "field 'btCommitPay' and method 'onViewClicked'");
    target.btCommitPay = Utils.castView(view, R.id.bt_commit_pay, "field 'btCommitPay'", Button.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAliCheck = Utils.findRequiredViewAsType(source, R.id.ivAliCheck, "field 'ivAliCheck'", ImageView.class);
    target.ivWeChatCheck = Utils.findRequiredViewAsType(source, R.id.ivWeChatCheck, "field 'ivWeChatCheck'", ImageView.class);
    target.ivBankCheck = Utils.findRequiredViewAsType(source, R.id.ivBankCheck, "field 'ivBankCheck'", ImageView.class);
    // eurPayHelp is wired to onViewClicked like the payment options, because it appears in the
    // @OnClick list.
    view = Utils.findRequiredView(source, R.id.eurPayHelp, "field 'eurPayHelp' and method 'onViewClicked'");
    target.eurPayHelp = Utils.castView(view, R.id.eurPayHelp, "field 'eurPayHelp'", TextView.class);
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvtime1 = Utils.findRequiredViewAsType(source, R.id.tvtime1, "field 'tvtime1'", TextView.class);
    target.tvtime2 = Utils.findRequiredViewAsType(source, R.id.tvtime2, "field 'tvtime2'", TextView.class);
    target.tvtime3 = Utils.findRequiredViewAsType(source, R.id.tvtime3, "field 'tvtime3'", TextView.class);
    // mTimerTextView must be the TimerTextView class in the layout, or the type check fails.
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.mTimerTextView, "field 'mTimerTextView'", TimerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so that a repeated call takes the exception path instead of nulling
    // fields twice.
    HaiTaoPayActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barCenter = null;
    target.tvMoney = null;
    target.llAliPay = null;
    target.llWeChatPay = null;
    target.llBankPay = null;
    target.btCommitPay = null;
    target.ivAliCheck = null;
    target.ivWeChatCheck = null;
    target.ivBankCheck = null;
    target.eurPayHelp = null;
    target.tvtime1 = null;
    target.tvtime2 = null;
    target.tvtime3 = null;
    target.mTimerTextView = null;

    // Detaching each listener breaks the link from the view back to the activity, then the stored
    // view is released.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
  }
}
