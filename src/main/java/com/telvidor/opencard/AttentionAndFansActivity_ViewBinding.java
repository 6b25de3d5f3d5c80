/*
 * Connects AttentionAndFansActivity to its layout. It looks up the indicator, pager and back
 * button, and fails at once if any is missing or has the wrong type. Back-button clicks go through
 * a debouncing listener to onViewClicked. unbind reverses this and may run only once.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.myView.NoScrollViewPager;

public class AttentionAndFansActivity_ViewBinding implements Unbinder {
  private AttentionAndFansActivity target;

  private View view2131296337;

  @UiThread
  public AttentionAndFansActivity_ViewBinding(AttentionAndFansActivity target) {
    // Given only the activity, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionAndFansActivity_ViewBinding(final AttentionAndFansActivity target, View source) {
    this.target = target;

    View view;
    target.tbIndicator = Utils.findRequiredViewAsType(source, R.id.tb_indicator, "field 'tbIndicator'", TabPageIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    // Kept so unbind can detach the click listener from the back button.
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionAndFansActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIndicator = null;
    target.pager = null;
    target.barBack = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
