/*
 * Binds TribalVideoActivity's video field to the R.id.video view found under a root view. The
 * one-argument constructor uses the window's decor view as that root. unbind clears both the field
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.myView.MyVideoView;

public class TribalVideoActivity_ViewBinding implements Unbinder {
  private TribalVideoActivity target;

  @UiThread
  public TribalVideoActivity_ViewBinding(TribalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TribalVideoActivity_ViewBinding(TribalVideoActivity target, View source) {
    this.target = target;

    // Butter Knife throws if no view has this id or the view is not a MyVideoView, so a layout
    // change that breaks this surfaces at bind time.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", MyVideoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TribalVideoActivity target = this.target;
    // The target is nulled first, which is what makes repeated unbind calls detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
  }
}
