/*
 * Fills WebActivity's two annotated view fields by looking them up under a root view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType throws when a view is missing or of the wrong type.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.pbGo = Utils.findRequiredViewAsType(source, R.id.pb_go, "field 'pbGo'", ProgressBar.class);
    target.wvNewsDetails = Utils.findRequiredViewAsType(source, R.id.wv_news_details, "field 'wvNewsDetails'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbGo = null;
    target.wvNewsDetails = null;
  }
}
