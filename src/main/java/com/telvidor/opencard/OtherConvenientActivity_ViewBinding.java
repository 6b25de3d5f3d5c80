/*
 * Binds the layout views of an OtherConvenientActivity into its fields and routes clicks on five
 * image views and the commit text to its onViewClicked method, in the style of ButterKnife
 * bindings. The constructor looks up each view by id under a source view, casts it and stores it
 * on the target. It also keeps its own references to the clickable views so that unbind can later
 * detach their listeners. unbind clears every target field and listener and may run only once; a
 * second call throws.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtherConvenientActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private OtherConvenientActivity target;

  /**
   * Own references to the views that received click listeners, kept so unbind can remove those
   * listeners after the target fields are cleared.
   */
  private View ivClickView;
  private View ivClick1View;
  private View ivClick2View;
  private View ivClick3View;
  private View ivClick4View;
  private View tvCommitView;

  @UiThread
  public OtherConvenientActivity_ViewBinding(OtherConvenientActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherConvenientActivity_ViewBinding(final OtherConvenientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field text when the id is absent or
    // the view has another type. A layout that drops or retypes one of these views therefore
    // breaks construction instead of leaving a null field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    View view;
    // Clickable views are looked up once as a plain View, then cast for the field. The uncast view
    // is the one that gets the listener and is stored below.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickView = view;
    // The debouncing listener drops clicks that come too close together. Every bound clickable
    // funnels into the single onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onViewClicked'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick2, "field 'ivClick2' and method 'onViewClicked'");
    target.ivClick2 = Utils.castView(view, R.id.ivClick2, "field 'ivClick2'", ImageView.class);
    ivClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick3, "field 'ivClick3' and method 'onViewClicked'");
    target.ivClick3 = Utils.castView(view, R.id.ivClick3, "field 'ivClick3'", ImageView.class);
    ivClick3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick4, "field 'ivClick4' and method 'onViewClicked'");
    target.ivClick4 = Utils.castView(view, R.id.ivClick4, "field 'ivClick4'", ImageView.class);
    ivClick4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id sc_container differs from the field name scContainer; the lookup goes only by id.
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherConvenientActivity target = this.target;
    // The first unbind nulls target, so a later call fails fast here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a hierarchy it no longer
    // uses.
    target.etName = null;
    target.etCity = null;
    target.etPrice = null;
    target.etContact = null;
    target.etPhone = null;
    target.etWeChat = null;
    target.etQQ = null;
    target.etNote = null;
    target.llContainer = null;
    target.ivClick = null;
    target.ivClick1 = null;
    target.ivClick2 = null;
    target.ivClick3 = null;
    target.ivClick4 = null;
    target.tvCommit = null;
    target.scContainer = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener, which captured the final target in the constructor.
    ivClickView.setOnClickListener(null);
    ivClickView = null;
    ivClick1View.setOnClickListener(null);
    ivClick1View = null;
    ivClick2View.setOnClickListener(null);
    ivClick2View = null;
    ivClick3View.setOnClickListener(null);
    ivClick3View = null;
    ivClick4View.setOnClickListener(null);
    ivClick4View = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
