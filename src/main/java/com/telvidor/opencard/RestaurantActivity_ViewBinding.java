/*
 * Binds the restaurant screen's views into fields of a RestaurantActivity and sends clicks on five
 * of them to its onViewClicked method. The constructor finds each view by id and casts it into the
 * activity's field. For the clickable views it also keeps its own reference, so unbind can later
 * remove the listener. unbind is meant to run once, after binding; it nulls the activity's fields
 * and removes every listener this class set.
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

public class RestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  private RestaurantActivity target;

  private View viewLlHomeSearch;

  private View viewFlMap;

  private View viewLlDistance;

  private View viewLlType;

  private View viewBack;

  @UiThread
  public RestaurantActivity_ViewBinding(RestaurantActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantActivity_ViewBinding(final RestaurantActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail at once with this description instead of leaving a null
    // field; the same holds for every lookup below.
    view = Utils.findRequiredView(source, R.id.ll_homeSearch, "field 'llHomeSearch' and method 'onViewClicked'");
    target.llHomeSearch = Utils.castView(view, R.id.ll_homeSearch, "field 'llHomeSearch'", LinearLayout.class);
    viewLlHomeSearch = view;
    // Each listener is a debouncing one, so taps that come in quick succession are dropped before
    // they reach onViewClicked, which then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_map, "field 'flMap' and method 'onViewClicked'");
    target.flMap = Utils.castView(view, R.id.fl_map, "field 'flMap'", FrameLayout.class);
    viewFlMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views and the list get no listener, so no view reference is kept for them.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDistance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = Utils.castView(view, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    viewLlDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llType, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.llType, "field 'llType'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvpage = Utils.findRequiredViewAsType(source, R.id.lvpage, "field 'lvpage'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantActivity target = this.target;
    // A second call throws here, before anything is cleared.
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

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes, which capture target.
    viewLlHomeSearch.setOnClickListener(null);
    viewLlHomeSearch = null;
    viewFlMap.setOnClickListener(null);
    viewFlMap = null;
    viewLlDistance.setOnClickListener(null);
    viewLlDistance = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
