/*
 * Connects FragmentRestaurantWeb to its layout for ButterKnife: the constructor finds the
 * wv_news_details ProgressWebView and the pb_go ProgressBar in the given root and stores them in
 * the fragment, and unbind sets both fields back to null.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.ProgressWebView;
import com.telvidor.opencard.R;

public class FragmentRestaurantWeb_ViewBinding implements Unbinder {
  private FragmentRestaurantWeb target;

  @UiThread
  public FragmentRestaurantWeb_ViewBinding(FragmentRestaurantWeb target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_news_details, "field 'mWebView'", ProgressWebView.class);
    target.pbGo = Utils.findRequiredViewAsType(source, R.id.pb_go, "field 'pbGo'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRestaurantWeb target = this.target;
    // Because target is cleared by the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.pbGo = null;
  }
}
