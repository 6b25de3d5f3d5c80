/*
 * ButterKnife binding for FragmentTravelWeb: the constructor finds the ProgressWebView and the
 * ProgressBar in the root view and stores them in the fragment, throwing if either is missing or
 * has another type. unbind nulls both fields and throws IllegalStateException if it is called a
 * second time.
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

public class FragmentTravelWeb_ViewBinding implements Unbinder {
  private FragmentTravelWeb target;

  @UiThread
  public FragmentTravelWeb_ViewBinding(FragmentTravelWeb target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_news_details, "field 'mWebView'", ProgressWebView.class);
    target.pbGo = Utils.findRequiredViewAsType(source, R.id.pb_go, "field 'pbGo'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a repeated unbind is caught by the null check.
    FragmentTravelWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.pbGo = null;
  }
}
