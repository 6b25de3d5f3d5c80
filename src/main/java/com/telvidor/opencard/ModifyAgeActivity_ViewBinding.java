/*
 * Binds the six views of a ModifyAgeActivity to its fields. The constructor looks each view up by
 * id under a root view and stores it, and unbind later clears the same fields so the activity
 * stops holding the views. The object keeps its target only until unbind, which can run once.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModifyAgeActivity_ViewBinding implements Unbinder {
  private ModifyAgeActivity target;

  /**
   * Uses the activity's window decor view as the root, so the layout must already be set when this
   * runs.
   */
  @UiThread
  public ModifyAgeActivity_ViewBinding(ModifyAgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAgeActivity_ViewBinding(ModifyAgeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, quoting the field name, if the id is absent or the view is not of
    // the stated class.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageButton.class);
    target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.etModifyNickname = Utils.findRequiredViewAsType(source, R.id.et_modify_nickname, "field 'etModifyNickname'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAgeActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barComplite = null;
    target.btPay = null;
    target.barText = null;
    target.etModifyNickname = null;
    target.tvName = null;
  }
}
