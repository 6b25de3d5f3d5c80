/*
 * Connects the fields and click handler of AuditeEditNewsActivity to views in a layout. The
 * constructor looks each view up by id, casts it to the field's type and attaches a debounced
 * click listener to ten views, all forwarding to onViewClicked, keeping a reference to each
 * clicked view. unbind reverses this by clearing the fields and removing those listeners. unbind
 * may run only once per instance.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuditeEditNewsActivity_ViewBinding implements Unbinder {
  private AuditeEditNewsActivity target;

  /**
   * One reference per view that gets a click listener, kept so that unbind can remove it.
   */
  private View view2131296370;
  private View view2131296337;
  private View view2131297645;
  private View view2131297644;
  private View view2131297641;
  private View view2131297640;
  private View view2131297643;
  private View view2131297636;
  private View view2131297642;
  private View view2131297646;

  @UiThread
  public AuditeEditNewsActivity_ViewBinding(AuditeEditNewsActivity target) {
    // With only the activity given, lookups start from its window's decor view, so every id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditeEditNewsActivity_ViewBinding(final AuditeEditNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and castView throw if the id is missing or the view has another type.
    // The quoted text names the field or method in that error.
    target.bar_text = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'bar_text'", TextView.class);
    // A single lookup of bt_pay serves both the bt_save field and the save click, so the same view
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = Utils.castView(view, R.id.bt_pay, "field 'bt_save'", Button.class);
    view2131296370 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_status, "field 'rl_change_status' and method 'onViewClicked'");
    target.rl_change_status = Utils.castView(view, R.id.rl_change_status, "field 'rl_change_status'", RelativeLayout.class);
    view2131297636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label views need no listener, so they are only cast and assigned.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_online_time = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tv_online_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.tv_release_type = Utils.findRequiredViewAsType(source, R.id.tv_release_type, "field 'tv_release_type'", TextView.class);
    // These rows have no field; only the listener is set, and unbind reaches them through the
    // stored references.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_online_time, "method 'onViewClicked'");
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_type, "method 'onViewClicked'");
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_tag, "method 'onViewClicked'");
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_start_time, "method 'onViewClicked'");
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_end_time, "method 'onViewClicked'");
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_ad, "method 'onViewClicked'");
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_release_type, "method 'onViewClicked'");
    view2131297643 = view;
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
    AuditeEditNewsActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_text = null;
    target.bt_save = null;
    target.rl_change_status = null;
    target.tv_status = null;
    target.tv_online_time = null;
    target.tv_type = null;
    target.tv_tag = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_ad = null;
    target.tv_release_type = null;

    // Removing each listener breaks the link from the view back to the activity before the
    // references are dropped.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131297636.setOnClickListener(null);
    view2131297636 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
  }
}
