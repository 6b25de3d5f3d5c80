/*
 * Butter Knife binding for OnlineMallFragment's three title-bar views. The constructor looks up
 * each view by id in the given root, casts it, and fails if it is missing; unbind clears those
 * fields again.
 */
package com.telvidor.aitao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.opencard.R;

public class OnlineMallFragment_ViewBinding implements Unbinder {
  private OnlineMallFragment target;

  @UiThread
  public OnlineMallFragment_ViewBinding(OnlineMallFragment target, View source) {
    this.target = target;

    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMallFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barText = null;
    target.barComplite = null;
    target.barBack = null;
  }
}
