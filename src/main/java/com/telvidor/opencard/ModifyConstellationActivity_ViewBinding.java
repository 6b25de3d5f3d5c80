/*
 * Binds ModifyConstellationActivity's title-bar buttons, title text and spinner to its fields, and
 * clears them again on unbind. A second unbind throws because the target is dropped first.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModifyConstellationActivity_ViewBinding implements Unbinder {
  private ModifyConstellationActivity target;

  @UiThread
  public ModifyConstellationActivity_ViewBinding(ModifyConstellationActivity target) {
    // When only the activity is given, its window decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyConstellationActivity_ViewBinding(ModifyConstellationActivity target, View source) {
    this.target = target;

    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageButton.class);
    target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    // spCons must exist as a Spinner in the layout. A missing or wrongly typed view fails here and
    // names the field.
    target.spCons = Utils.findRequiredViewAsType(source, R.id.spCons, "field 'spCons'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyConstellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the views.
    target.barBack = null;
    target.barComplite = null;
    target.barText = null;
    target.spCons = null;
  }
}
