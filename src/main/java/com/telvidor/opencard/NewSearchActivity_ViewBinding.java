/*
 * Connects NewSearchActivity's annotated fields to views in a source view and routes clicks on the
 * search button, delete icon and back bar to its onViewClicked. The constructor looks up each
 * required view by id and assigns it to the matching field, keeping each clicked view so its
 * listener can be removed later. unbind reverses all of this, setting the fields and listeners to
 * null, and throws if the bindings were already cleared.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.myView.FlowLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {
  private NewSearchActivity target;

  /**
   * Held only so unbind can detach the click listeners it attached.
   */
  private View view2131298196;

  private View view2131296940;

  private View view2131296337;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_search serves as both a field and a click target; castView checks that the found view is
    // a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131298196 = view;
    // The debouncing listener ignores further clicks on any bound view until the reset it posts to
    // the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mflowLayout = Utils.findRequiredViewAsType(source, R.id.mflowLayout, "field 'mflowLayout'", FlowLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.tbIndicator = Utils.findRequiredViewAsType(source, R.id.tb_indicator, "field 'tbIndicator'", TabPageIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.hfHotSearch = Utils.findRequiredViewAsType(source, R.id.hf_hot_search, "field 'hfHotSearch'", LinearLayout.class);
    // bar_back has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    view2131296337 = view;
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
    NewSearchActivity target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.ivDel = null;
    target.mflowLayout = null;
    target.llNormal = null;
    target.tbIndicator = null;
    target.pager = null;
    target.llResult = null;
    target.hfHotSearch = null;

    // Removing the listeners drops their references to the activity along with the fields.
    view2131298196.setOnClickListener(null);
    view2131298196 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
