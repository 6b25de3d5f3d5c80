/*
 * Wires the views of a RentActivity's layout into the activity's fields and routes clicks on six
 * of them to its onViewClicked method. The constructor looks up each required view under the given
 * root, casts it to the field's type and stores it on the target. For the clickable views it also
 * keeps its own reference, so the listener can be removed later. unbind clears the target's
 * fields, detaches the click listeners and drops those references; it works once per binding, and
 * a second call throws.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private RentActivity target;

  /**
   * This and the next five fields hold the six clickable views: the five image views and the
   * commit text view. They are kept only so unbind can detach their listeners, and are cleared in
   * the same order they are assigned.
   */
  private View view2131296887;

  private View view2131296888;

  private View view2131296889;

  private View view2131296890;

  private View view2131296891;

  private View view2131297908;

  @UiThread
  public RentActivity_ViewBinding(RentActivity target) {
    // The window's decor view is used as the search root, so every bound id must exist somewhere
    // in the activity's window. The activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentActivity_ViewBinding(final RentActivity target, View source) {
    // Each findRequiredViewAsType call throws if its id is missing or has the wrong type, and the
    // quoted field description goes into the message. A layout that lacks any of these views
    // therefore fails during binding rather than later.
    this.target = target;

    // Scratch slot reused for each clickable view, because the same View object is both cast into
    // the target field and kept here for unbind.
    View view;
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ScrollView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etHouseArea = Utils.findRequiredViewAsType(source, R.id.etHouseArea, "field 'etHouseArea'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etRent = Utils.findRequiredViewAsType(source, R.id.etRent, "field 'etRent'", EditText.class);
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.etDeposit, "field 'etDeposit'", EditText.class);
    target.etRentContain = Utils.findRequiredViewAsType(source, R.id.etRentContain, "field 'etRentContain'", EditText.class);
    target.etPeriod = Utils.findRequiredViewAsType(source, R.id.etPeriod, "field 'etPeriod'", EditText.class);
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.etFloor, "field 'etFloor'", EditText.class);
    target.etRooms = Utils.findRequiredViewAsType(source, R.id.etRooms, "field 'etRooms'", EditText.class);
    target.etElevator = Utils.findRequiredViewAsType(source, R.id.etElevator, "field 'etElevator'", EditText.class);
    target.spInternet = Utils.findRequiredViewAsType(source, R.id.spInternet, "field 'spInternet'", Spinner.class);
    target.etDecoration = Utils.findRequiredViewAsType(source, R.id.etDecoration, "field 'etDecoration'", EditText.class);
    target.etFacilities = Utils.findRequiredViewAsType(source, R.id.etFacilities, "field 'etFacilities'", EditText.class);
    target.etBus = Utils.findRequiredViewAsType(source, R.id.etBus, "field 'etBus'", EditText.class);
    target.etNearFacilities = Utils.findRequiredViewAsType(source, R.id.etNearFacilities, "field 'etNearFacilities'", EditText.class);
    target.etPact = Utils.findRequiredViewAsType(source, R.id.etPact, "field 'etPact'", EditText.class);
    target.etPactDeadline = Utils.findRequiredViewAsType(source, R.id.etPactDeadline, "field 'etPactDeadline'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Clickable views are looked up untyped and then cast, so one lookup serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view2131296887 = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread. A quick double tap on, for example, the commit view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share onViewClicked, so the activity must tell them apart by the view it
        // is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onViewClicked'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick2, "field 'ivClick2' and method 'onViewClicked'");
    target.ivClick2 = Utils.castView(view, R.id.ivClick2, "field 'ivClick2'", ImageView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick3, "field 'ivClick3' and method 'onViewClicked'");
    target.ivClick3 = Utils.castView(view, R.id.ivClick3, "field 'ivClick3'", ImageView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick4, "field 'ivClick4' and method 'onViewClicked'");
    target.ivClick4 = Utils.castView(view, R.id.ivClick4, "field 'ivClick4'", ImageView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view2131297908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date picker is bound without a listener, so unbind only nulls its field.
    target.dpPicker = Utils.findRequiredViewAsType(source, R.id.dpPicker, "field 'dpPicker'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentActivity target = this.target;
    // The target is read into a local, checked and then nulled before anything else runs, so a
    // second call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity's views be released even if the activity object
    // outlives its layout.
    target.scContainer = null;
    target.etTitle = null;
    target.etCity = null;
    target.etAddress = null;
    target.etHouseArea = null;
    target.etArea = null;
    target.etRent = null;
    target.etDeposit = null;
    target.etRentContain = null;
    target.etPeriod = null;
    target.etFloor = null;
    target.etRooms = null;
    target.etElevator = null;
    target.spInternet = null;
    target.etDecoration = null;
    target.etFacilities = null;
    target.etBus = null;
    target.etNearFacilities = null;
    target.etPact = null;
    target.etPactDeadline = null;
    target.etContacts = null;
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
    target.dpPicker = null;

    // Each anonymous listener captures the final target, so a listener left on a view would keep
    // the activity reachable. Listeners are therefore detached before the kept views are dropped.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
  }
}
