/*
 * Connects AuditeLifeActivity to its layout. It looks up the title text and search button by id
 * and stores them in the activity's fields. It routes clicks from the search button, both category
 * rows and the back button to the activity's onViewClicked. Each clicked view is kept so unbind
 * can detach its listener and drop the activity reference, and unbind can run only once.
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

public class AuditeLifeActivity_ViewBinding implements Unbinder {
  private AuditeLifeActivity target;

  /**
   * These are held only so unbind can remove the click listeners; apart from the search button,
   * none of these views is a field on the activity.
   */
  private View barCompliteView;
  private View rlRestaurantsView;
  private View rlTravelsView;
  private View barBackView;

  @UiThread
  public AuditeLifeActivity_ViewBinding(AuditeLifeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditeLifeActivity_ViewBinding(final AuditeLifeActivity target, View source) {
    this.target = target;

    View view;
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    // The search button is both a field and a click target, so it is looked up once. The same view
    // is cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    barCompliteView = view;
    // Every listener here forwards to the same onViewClicked, which tells the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_restaurants, "method 'onViewClicked'");
    rlRestaurantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_travels, "method 'onViewClicked'");
    rlTravelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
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
    AuditeLifeActivity target = this.target;
    // Clearing target first makes any later call fail here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_text = null;
    target.barComplite = null;

    barCompliteView.setOnClickListener(null);
    barCompliteView = null;
    rlRestaurantsView.setOnClickListener(null);
    rlRestaurantsView = null;
    rlTravelsView.setOnClickListener(null);
    rlTravelsView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
