/*
 * Finds PublishVideoActivity's views by id, assigns them to its annotated fields, and sends clicks
 * on the checkbox, publish and back views to onViewClicked. unbind reverses this, clearing the
 * fields and listeners.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  private View ivCheckView;
  private View barRightView;
  private View barBackView;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so layout and field types must match.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    // The debouncing listener collapses rapid repeated taps, which keeps a double tap on publish
    // from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    // The back view has no field; only its listener is kept, so that it can be removed in unbind.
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
    PublishVideoActivity target = this.target;
    // A second unbind fails, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.etComment = null;
    target.ivCheck = null;
    target.tvCity = null;
    target.barRight = null;
    target.barCenter = null;

    // Detaching the listeners drops their references to the activity.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
