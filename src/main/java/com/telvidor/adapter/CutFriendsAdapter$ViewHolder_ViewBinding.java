/*
 * Looks up the five views of a CutFriendsAdapter.ViewHolder in its row by id and stores them in
 * the holder's fields; unbind sets those fields back to null.
 */
package com.telvidor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;

public class CutFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CutFriendsAdapter.ViewHolder target;

  @UiThread
  public CutFriendsAdapter$ViewHolder_ViewBinding(CutFriendsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutFriendsAdapter.ViewHolder target = this.target;
    // unbind works once: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvName = null;
    target.tvCut = null;
    target.tvState = null;
    target.tvNumber = null;
  }
}
