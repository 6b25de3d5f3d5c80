/*
 * Connects a TravelDetailActivity to the views of its layout. The constructor looks up each
 * required view by id under a root view and stores it in the matching activity field. Six of those
 * views also get a click listener that forwards to the activity's onViewClicked(View), and this
 * object keeps them so unbind can detach those listeners. The constructor must run after the
 * layout exists, and unbind may then run once, leaving the activity's bound fields null.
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

public class TravelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private TravelDetailActivity target;

  /**
   * This field and the five view fields below hold the views that were given click listeners, so
   * unbind can remove exactly those listeners.
   */
  private View view2131296804;

  private View view2131296994;

  private View view2131297870;

  private View view2131296541;

  private View view2131297940;

  private View view2131296337;

  @UiThread
  public TravelDetailActivity_ViewBinding(TravelDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDetailActivity_ViewBinding(final TravelDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id under source and casts the view to the given
    // class. The quoted text names the field in the exception ButterKnife throws when the view is
    // absent or of another type, so a layout that lacks one of these ids fails here rather than
    // later with a null field.
    target.scDetail = Utils.findRequiredViewAsType(source, R.id.scDetail, "field 'scDetail'", PersonalScrollView.class);
    target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tvWorkingTime, "field 'tvWorkingTime'", DesExpandableTextView.class);
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", DesExpandableTextView.class);
    target.tbIndicator = Utils.findRequiredViewAsType(source, R.id.tb_indicator, "field 'tbIndicator'", TabPageIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", PersonalViewPager.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", GridView.class);
    // Views that are both fields and click targets are fetched once and then cast, so the same
    // View object is stored in the activity, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ibCollect, "field 'ibCollect' and method 'onViewClicked'");
    target.ibCollect = Utils.castView(view, R.id.ibCollect, "field 'ibCollect'", ImageView.class);
    view2131296804 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick. Every listener
    // here passes on the clicked view, so onViewClicked tells the buttons apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvPrcie = Utils.findRequiredViewAsType(source, R.id.tvPrcie, "field 'tvPrcie'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toMap, "field 'toMap' and method 'onViewClicked'");
    target.toMap = Utils.castView(view, R.id.toMap, "field 'toMap'", TextView.class);
    view2131297870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dial, "field 'dial' and method 'onViewClicked'");
    target.dial = Utils.castView(view, R.id.dial, "field 'dial'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", Button.class);
    view2131297940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", DesExpandableTextView.class);
    target.tvTicketPolicy = Utils.findRequiredViewAsType(source, R.id.tvTicketPolicy, "field 'tvTicketPolicy'", DesExpandableTextView.class);
    target.tvBUs = Utils.findRequiredViewAsType(source, R.id.tvBUs, "field 'tvBUs'", DesExpandableTextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
    // The back button is bound only for its click and no activity field receives it, so unbind
    // clears just its listener.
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
    TravelDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, and any activity
    // code that reads them after unbind sees null.
    target.scDetail = null;
    target.tvWorkingTime = null;
    target.etv = null;
    target.tbIndicator = null;
    target.pager = null;
    target.gvImage = null;
    target.ibCollect = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.tvPrcie = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvDistance = null;
    target.toMap = null;
    target.dial = null;
    target.tvPublish = null;
    target.rlContent = null;
    target.tvOpenTime = null;
    target.tvTicketPolicy = null;
    target.tvBUs = null;
    target.mRootView = null;

    // Each anonymous listener holds the activity, so clearing the listeners and then the fields
    // lets the activity be released even if the views outlive it.
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297870.setOnClickListener(null);
    view2131297870 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131297940.setOnClickListener(null);
    view2131297940 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
