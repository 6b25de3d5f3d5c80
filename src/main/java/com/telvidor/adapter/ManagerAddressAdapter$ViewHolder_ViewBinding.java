/*
 * Connects a ManagerAddressAdapter.ViewHolder to the views of one inflated row and disconnects it
 * again. The constructor looks up each required view by id in the given source view, checks its
 * type and stores it in the matching holder field; unbind clears those fields and the stored
 * target.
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

public class ManagerAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerAddressAdapter.ViewHolder target;

  @UiThread
  public ManagerAddressAdapter$ViewHolder_ViewBinding(ManagerAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when a view with this id is
    // missing or has another type.
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.btModeification = Utils.findRequiredViewAsType(source, R.id.bt_modeification, "field 'btModeification'", TextView.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAddressAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFirst = null;
    target.tvReceiveName = null;
    target.tvReceiveNumber = null;
    target.tvReceiveAddress = null;
    target.llReceive = null;
    target.ivCheck = null;
    target.btModeification = null;
    target.btDelete = null;
  }
}
