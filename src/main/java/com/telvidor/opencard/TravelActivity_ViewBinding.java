/*
 * Binds TravelActivity's views to its fields and routes its clicks. The constructor looks up each
 * view by id in a source view (the window's decor view by default), casts it and stores it in the
 * target's field. The five clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept here so unbind can remove those listeners. unbind clears every
 * bound field and listener, and a second call throws.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.PullToRefreshListView;

public class TravelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TravelActivity target;

  private View llHomeSearchView;
  private View flMapView;
  private View llDistanceView;
  private View llTypeView;
  private View backButtonView;

  @UiThread
  public TravelActivity_ViewBinding(TravelActivity target) {
    // The decor view is searched, so the activity's content must be set first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_homeSearch, "field 'llHomeSearch' and method 'onViewClicked'");
    target.llHomeSearch = Utils.castView(view, R.id.ll_homeSearch, "field 'llHomeSearch'", LinearLayout.class);
    llHomeSearchView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_map, "field 'flMap' and method 'onViewClicked'");
    target.flMap = Utils.castView(view, R.id.fl_map, "field 'flMap'", FrameLayout.class);
    flMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept for
    // unbind.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDistance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = Utils.castView(view, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    llDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llType, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.llType, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvpage = Utils.findRequiredViewAsType(source, R.id.lvpage, "field 'lvpage'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backButtonView = view;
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
    TravelActivity target = this.target;
    // A second unbind call throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomeSearch = null;
    target.flMap = null;
    target.tvDistance = null;
    target.llDistance = null;
    target.tvType = null;
    target.llType = null;
    target.lvpage = null;
    target.back = null;

    // Removing the listeners drops their references to the target activity.
    llHomeSearchView.setOnClickListener(null);
    llHomeSearchView = null;
    flMapView.setOnClickListener(null);
    flMapView = null;
    llDistanceView.setOnClickListener(null);
    llDistanceView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
