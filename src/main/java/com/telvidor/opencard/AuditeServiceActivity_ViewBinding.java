/*
 * Connects AuditeServiceActivity to its layout. The title text and search button are stored in the
 * activity's fields. The search button, the six category rows and the back button all send their
 * clicks to onViewClicked. Each clicked view is kept in a field so unbind can detach its listener;
 * unbind then drops the activity reference and fails if called again.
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

public class AuditeServiceActivity_ViewBinding implements Unbinder {
  private AuditeServiceActivity target;

  /**
   * These views are kept only for unbind; apart from the search button, none of them is a field on
   * the activity.
   */
  private View barCompliteView;
  private View rlFindjobsView;
  private View rlRecruitView;
  private View rlRentView;
  private View rlTransfersView;
  private View rlSeconduseds;
  private View rlConvenientsView;
  private View barBackView;

  @UiThread
  public AuditeServiceActivity_ViewBinding(AuditeServiceActivity target) {
    // Binds against the window's decor view, which holds the content once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditeServiceActivity_ViewBinding(final AuditeServiceActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id throws, and the quoted description names the field
    // or method that needed it.
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    // The search button is looked up once and serves as both the barComplite field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    barCompliteView = view;
    // Debounced listeners drop a click that arrives right after another one, so a quick double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row gets its own listener instance, but all of them forward to the same onViewClicked,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_findjobs, "method 'onViewClicked'");
    rlFindjobsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recruit, "method 'onViewClicked'");
    rlRecruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rent, "method 'onViewClicked'");
    rlRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_transfers, "method 'onViewClicked'");
    rlTransfersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seconduseds, "method 'onViewClicked'");
    rlSeconduseds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_convenients, "method 'onViewClicked'");
    rlConvenientsView = view;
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
    AuditeServiceActivity target = this.target;
    // Reading and clearing target first means a second call throws here before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_text = null;
    target.barComplite = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    barCompliteView.setOnClickListener(null);
    barCompliteView = null;
    rlFindjobsView.setOnClickListener(null);
    rlFindjobsView = null;
    rlRecruitView.setOnClickListener(null);
    rlRecruitView = null;
    rlRentView.setOnClickListener(null);
    rlRentView = null;
    rlTransfersView.setOnClickListener(null);
    rlTransfersView = null;
    rlSeconduseds.setOnClickListener(null);
    rlSeconduseds = null;
    rlConvenientsView.setOnClickListener(null);
    rlConvenientsView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
