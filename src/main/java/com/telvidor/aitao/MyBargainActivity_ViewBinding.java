/*
 * ButterKnife binder for MyBargainActivity. It assigns the three annotated view fields and wires
 * the back button to onViewClicked. It keeps the activity and the back button so that unbind can
 * clear every field and remove the click listener.
 */
package com.telvidor.aitao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;

public class MyBargainActivity_ViewBinding implements Unbinder {
  private MyBargainActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View barBackView;

  @UiThread
  public MyBargainActivity_ViewBinding(MyBargainActivity target) {
    // With no source view given, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBargainActivity_ViewBinding(final MyBargainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.lv_page = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lv_page'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after another, so a double
    // tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBargainActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barComplite = null;
    target.barText = null;
    target.lv_page = null;

    // The listener is removed before the reference is dropped, so the view stops holding the
    // activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
