/*
 * Fills CommitOrderActivity's brand image, brand name and date fields from the decor view or a
 * given root, and sets them back to null on unbind; no click handlers are bound.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  private CommitOrderActivity target;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target, View source) {
    this.target = target;

    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrandname = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'tvBrandname'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrderActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrand = null;
    target.tvBrandname = null;
    target.tvDate = null;
  }
}
