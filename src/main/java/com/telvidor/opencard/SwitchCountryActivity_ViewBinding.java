/*
 * Connects SwitchCountryActivity's annotated view fields and back-button click to the views under
 * a given root, and undoes this in unbind. The one-argument constructor uses the window's decor
 * view as the root. unbind may run once; after that the fields are null and the back button has no
 * listener.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class SwitchCountryActivity_ViewBinding implements Unbinder {
  private SwitchCountryActivity target;

  private View barBackView;

  @UiThread
  public SwitchCountryActivity_ViewBinding(SwitchCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchCountryActivity_ViewBinding(final SwitchCountryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the stated type; the quoted text names the field
    // in the failure message.
    target.rcCountry = Utils.findRequiredViewAsType(source, R.id.rc_country, "field 'rcCountry'", RecyclerView.class);
    target.lvPage = Utils.findRequiredViewAsType(source, R.id.lv_page, "field 'lvPage'", PullToRefreshListView.class);
    target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
    // The listener calls the activity captured at construction, so unbind removes the listener
    // itself rather than relying on the cleared target field.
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
    SwitchCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCountry = null;
    target.lvPage = null;
    target.barComplite = null;
    target.barText = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
