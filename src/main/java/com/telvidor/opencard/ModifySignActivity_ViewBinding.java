/*
 * Binds ModifySignActivity's title-bar buttons, pay button, title text, signature field and its
 * label to its fields, and clears them on unbind. The field is looked up as
 * EditTextWithDeleteName, so the layout must use that view class at this id.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.EditTextWithDeleteName;

public class ModifySignActivity_ViewBinding implements Unbinder {
  private ModifySignActivity target;

  @UiThread
  public ModifySignActivity_ViewBinding(ModifySignActivity target) {
    // Uses the window decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySignActivity_ViewBinding(ModifySignActivity target, View source) {
    this.target = target;

    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageButton.class);
    target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    // Fails immediately, naming etModifyNickname, if the view at this id is missing or is not an
    // EditTextWithDeleteName.
    target.etModifyNickname = Utils.findRequiredViewAsType(source, R.id.et_modify_nickname, "field 'etModifyNickname'", EditTextWithDeleteName.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySignActivity target = this.target;
    // Because target is cleared first, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barComplite = null;
    target.btPay = null;
    target.barText = null;
    target.etModifyNickname = null;
    // After this, the activity holds none of these views.
    target.tvName = null;
  }
}
