/*
 * Connects AuxiliaryActivity's three view fields under a root and sends clicks from eight views to
 * its single onViewClicked. Each clickable view is kept in a field so unbind can remove its
 * listener. unbind clears every field and listener and may run only once.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuxiliaryActivity_ViewBinding implements Unbinder {
  private AuxiliaryActivity target;

  private View view2131297663;

  private View view2131297655;

  private View view2131297650;

  private View view2131297654;

  private View view2131297664;

  private View view2131297639;

  private View view2131296337;

  private View view2131296339;

  @UiThread
  public AuxiliaryActivity_ViewBinding(AuxiliaryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuxiliaryActivity_ViewBinding(final AuxiliaryActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing fails at bind time with a message built from the description
    // string.
    target.tv_server_client = Utils.findRequiredViewAsType(source, R.id.tv_server_client, "field 'tv_server_client'", TextView.class);
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    // bar_complite is both a bound field and a click target, so it is looked up once and then
    // cast. A wrong view type fails with a message naming barComplite.
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    view2131296339 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row below is bound the same way; the stored view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_server_client, "method 'onViewClicked'");
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_news, "method 'onViewClicked'");
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onViewClicked'");
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_life, "method 'onViewClicked'");
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onViewClicked'");
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'onViewClicked'");
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    AuxiliaryActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_server_client = null;
    target.bar_text = null;
    target.barComplite = null;

    // Each listener is removed and its reference dropped, so neither the views nor the activity
    // are held through these callbacks after unbind.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
