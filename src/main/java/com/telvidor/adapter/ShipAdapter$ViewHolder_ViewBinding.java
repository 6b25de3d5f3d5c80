/*
 * Binds and releases the view fields of a ShipAdapter.ViewHolder. The constructor looks up each
 * view by id under the row's root view and casts it to the field's type. unbind sets every one of
 * those fields back to null. Utils.findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and the quoted field name appears only in that error message.
 */
package com.telvidor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.opencard.R;

public class ShipAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, so null marks bindings that have already been
   * released.
   */
  private ShipAdapter.ViewHolder target;

  /**
   * Annotated to run on the UI thread, the same thread that inflates the row.
   */
  @UiThread
  public ShipAdapter$ViewHolder_ViewBinding(ShipAdapter.ViewHolder target, View source) {
    this.target = target;

    // All the ids must exist in the row layout; otherwise construction fails before any field
    // after the missing one is set.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivOrderItemicon = Utils.findRequiredViewAsType(source, R.id.iv_order_itemicon, "field 'ivOrderItemicon'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tvState0, "field 'tvState0'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, because it is what clears the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShipAdapter.ViewHolder target = this.target;
    // The reference is cleared before the fields, so calling unbind a second time throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvState = null;
    target.tvContent = null;
    target.ivOrderItemicon = null;
    target.tvOrderNum = null;
    target.llContent = null;
    target.llHead = null;
    target.tvCall = null;
    target.tvState0 = null;
  }
}
