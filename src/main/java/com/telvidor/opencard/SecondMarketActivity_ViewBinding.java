/*
 * Connects SecondMarketActivity's annotated fields to the views in its layout and routes clicks on
 * the five photo slots and the commit button to onViewClicked. The constructor looks up every view
 * by id and stores it in the activity's field. For each clickable view it also keeps the view, so
 * unbind can later remove the listener. unbind reverses all of this once, and a second call
 * throws.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecondMarketActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it also serves as the already-unbound
   * flag.
   */
  private SecondMarketActivity target;

  /**
   * The six listener views are kept only so unbind can detach the listeners set on them.
   */
  private View ivClickListenerView;
  private View ivClick1ListenerView;
  private View ivClick2ListenerView;
  private View ivClick3ListenerView;
  private View ivClick4ListenerView;
  private View tvCommitListenerView;

  @UiThread
  public SecondMarketActivity_ViewBinding(SecondMarketActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondMarketActivity_ViewBinding(final SecondMarketActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has another type, the lookup fails
    // with the quoted field description rather than leaving the field null.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.spType = Utils.findRequiredViewAsType(source, R.id.spType, "field 'spType'", Spinner.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.etCondition, "field 'etCondition'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.spMethod = Utils.findRequiredViewAsType(source, R.id.spMethod, "field 'spMethod'", Spinner.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // For each clickable view, the view is fetched once, cast into the field, remembered for
    // unbind and given a listener; the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickListenerView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view to onViewClicked, whose switch tells the slots apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onViewClicked'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick2, "field 'ivClick2' and method 'onViewClicked'");
    target.ivClick2 = Utils.castView(view, R.id.ivClick2, "field 'ivClick2'", ImageView.class);
    ivClick2ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick3, "field 'ivClick3' and method 'onViewClicked'");
    target.ivClick3 = Utils.castView(view, R.id.ivClick3, "field 'ivClick3'", ImageView.class);
    ivClick3ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick4, "field 'ivClick4' and method 'onViewClicked'");
    target.ivClick4 = Utils.castView(view, R.id.ivClick4, "field 'ivClick4'", ImageView.class);
    ivClick4ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The commit button shares the same handler and debouncing as the photo slots, so a quick
    // double tap is filtered before it can reach commit twice.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scroll view is bound last; onViewClicked scrolls it to the first empty required field.
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondMarketActivity target = this.target;
    // Clearing target before the fields are reset makes a second unbind fail here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views.
    target.etName = null;
    target.spType = null;
    target.etDescription = null;
    target.etCondition = null;
    target.etCity = null;
    target.etPrice = null;
    target.spMethod = null;
    target.etReason = null;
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

    // Listeners are removed from the stored views, which would otherwise keep pointing at the
    // activity after unbind.
    ivClickListenerView.setOnClickListener(null);
    ivClickListenerView = null;
    ivClick1ListenerView.setOnClickListener(null);
    ivClick1ListenerView = null;
    ivClick2ListenerView.setOnClickListener(null);
    ivClick2ListenerView = null;
    ivClick3ListenerView.setOnClickListener(null);
    ivClick3ListenerView = null;
    ivClick4ListenerView.setOnClickListener(null);
    ivClick4ListenerView = null;
    tvCommitListenerView.setOnClickListener(null);
    tvCommitListenerView = null;
  }
}
