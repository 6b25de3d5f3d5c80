/*
 * Binds ConvenientHomeActivity's annotated fields to views in its window and routes clicks on the
 * back button and the publish row to onViewClicked. The constructor looks up each view as
 * required, so a missing id or wrong type fails there, while unbind clears the fields and click
 * listeners once and throws if called again.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.myView.NoScrollViewPager;

public class ConvenientHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ConvenientHomeActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131296337;

  /**
   * Publish row view, kept so unbind can remove its click listener.
   */
  private View view2131297154;

  @UiThread
  public ConvenientHomeActivity_ViewBinding(ConvenientHomeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvenientHomeActivity_ViewBinding(final ConvenientHomeActivity target, View source) {
    this.target = target;

    View view;
    target.rbFirst = Utils.findRequiredViewAsType(source, R.id.rb_first, "field 'rbFirst'", RadioButton.class);
    target.rbSecond = Utils.findRequiredViewAsType(source, R.id.rb_second, "field 'rbSecond'", RadioButton.class);
    target.rbThird = Utils.findRequiredViewAsType(source, R.id.rb_third, "field 'rbThird'", RadioButton.class);
    target.rbFourth = Utils.findRequiredViewAsType(source, R.id.rb_fourth, "field 'rbFourth'", RadioButton.class);
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rgOrderTitle = Utils.findRequiredViewAsType(source, R.id.rg_order_title, "field 'rgOrderTitle'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    view2131296337 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap is unlikely to run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onViewClicked'");
    view2131297154 = view;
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
    ConvenientHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbFirst = null;
    target.rbSecond = null;
    target.rbThird = null;
    target.rbFourth = null;
    target.rbFive = null;
    target.rgOrderTitle = null;
    target.viewPager = null;

    // Listeners are cleared before the view references are dropped, so the views stop calling into
    // the activity after unbind.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
  }
}
