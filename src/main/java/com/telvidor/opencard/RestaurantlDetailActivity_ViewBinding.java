/*
 * Looks up the restaurant detail screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on six views to the activity's one onViewClicked handler. The
 * constructor must run after the layout is set, because every lookup is required. unbind undoes
 * both steps and may run only once.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.DesExpandableTextView;
import com.telvidor.customview.PersonalScrollView;
import com.telvidor.customview.PersonalViewPager;
import com.telvidor.customview.pagerindicator.TabPageIndicator;

public class RestaurantlDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings are already gone.
   */
  private RestaurantlDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can still detach
   * their listeners after those fields are nulled. bar_back exists only here, since it has no
   * activity field.
   */
  private View viewBarBack;
  private View viewTvPublish;
  private View viewIbCollect;
  private View viewDial;
  private View viewIvShare;
  private View viewToMap;

  @UiThread
  public RestaurantlDetailActivity_ViewBinding(RestaurantlDetailActivity target) {
    // Uses the window's decor view as the root, so the whole content of the window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantlDetailActivity_ViewBinding(final RestaurantlDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type. The description string exists only for that message.
    target.tvPrcie = Utils.findRequiredViewAsType(source, R.id.tvPrcie, "field 'tvPrcie'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tvWorkingTime, "field 'tvWorkingTime'", DesExpandableTextView.class);
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", DesExpandableTextView.class);
    target.scDetail = Utils.findRequiredViewAsType(source, R.id.scDetail, "field 'scDetail'", PersonalScrollView.class);
    // Found once and then cast, because the same view both fills a field and gets a click
    // listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", Button.class);
    viewTvPublish = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler, so it must tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", PersonalViewPager.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ibCollect, "field 'ibCollect' and method 'onViewClicked'");
    target.ibCollect = Utils.castView(view, R.id.ibCollect, "field 'ibCollect'", ImageView.class);
    viewIbCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dial, "field 'dial' and method 'onViewClicked'");
    target.dial = Utils.castView(view, R.id.dial, "field 'dial'", ImageView.class);
    viewDial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toMap, "field 'toMap' and method 'onViewClicked'");
    target.toMap = Utils.castView(view, R.id.toMap, "field 'toMap'", TextView.class);
    viewToMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", DesExpandableTextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tbIndicator = Utils.findRequiredViewAsType(source, R.id.tb_indicator, "field 'tbIndicator'", TabPageIndicator.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
    // Bound only for its click, so no activity field is set and unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    viewBarBack = view;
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
    RestaurantlDetailActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrcie = null;
    target.tvScore = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvWorkingTime = null;
    target.etv = null;
    target.scDetail = null;
    target.tvPublish = null;
    target.pager = null;
    target.gvImage = null;
    target.ibCollect = null;
    target.dial = null;
    target.ivShare = null;
    target.toMap = null;
    target.tvOpenTime = null;
    target.rlContent = null;
    target.tvTitle = null;
    target.tbIndicator = null;
    target.mRootView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity from views
    // that may outlive it.
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewIbCollect.setOnClickListener(null);
    viewIbCollect = null;
    viewDial.setOnClickListener(null);
    viewDial = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewToMap.setOnClickListener(null);
    viewToMap = null;
  }
}
