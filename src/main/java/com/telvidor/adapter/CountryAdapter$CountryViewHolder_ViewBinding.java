/*
 * Binds the three annotated fields of CountryAdapter.CountryViewHolder to views in the given row,
 * looked up by id, and clears them again on unbind. ButterKnife's findRequiredViewAsType throws if
 * a view is missing or has another type, naming the field in its message.
 */
package com.telvidor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;

public class CountryAdapter$CountryViewHolder_ViewBinding implements Unbinder {
  private CountryAdapter.CountryViewHolder target;

  @UiThread
  public CountryAdapter$CountryViewHolder_ViewBinding(CountryAdapter.CountryViewHolder target,
      View source) {
    this.target = target;

    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", CircleImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAdapter.CountryViewHolder target = this.target;
    // Unbinding is allowed once; after that target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCountry = null;
    target.ivCountry = null;
    target.tvCountry = null;
  }
}
