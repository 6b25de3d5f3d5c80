/*
 * Butter Knife view binding for FindJobActivity. The two-argument constructor finds every view
 * under source by id and stores it in the activity's fields. It attaches debounced click listeners
 * to the five images and to the commit text, and all of them forward to target.onViewClicked. The
 * one-argument constructor uses the window's decor view as source. unbind undoes this once: it
 * clears the activity fields, detaches the six listeners through the cached View references, and
 * throws on a second call.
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

public class FindJobActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private FindJobActivity target;

  /**
   * Each cached xxxView is the same object as the matching target field, typed as View, so unbind
   * can still remove its listener after the activity fields have been cleared.
   */
  private View ivClickView;
  private View ivClick1View;
  private View ivClick2View;
  private View ivClick3View;
  private View ivClick4View;
  private View tvCommitView;

  /**
   * Binds against the whole window, so the activity's content must already be inflated or the
   * required lookups below fail.
   */
  @UiThread
  public FindJobActivity_ViewBinding(FindJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindJobActivity_ViewBinding(final FindJobActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts it. Butter Knife throws when
    // the view is missing or of another type and names the field from the description string, so
    // the layout must contain every one of these ids.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.spSex = Utils.findRequiredViewAsType(source, R.id.spSex, "field 'spSex'", Spinner.class);
    target.etBirthPlace = Utils.findRequiredViewAsType(source, R.id.etBirthPlace, "field 'etBirthPlace'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.spEducation = Utils.findRequiredViewAsType(source, R.id.spEducation, "field 'spEducation'", Spinner.class);
    target.spResidence = Utils.findRequiredViewAsType(source, R.id.spResidence, "field 'spResidence'", Spinner.class);
    target.etJobLocation = Utils.findRequiredViewAsType(source, R.id.etJobLocation, "field 'etJobLocation'", EditText.class);
    target.spSpanishRequirement = Utils.findRequiredViewAsType(source, R.id.spSpanishRequirement, "field 'spSpanishRequirement'", Spinner.class);
    target.spEnglishRequirement = Utils.findRequiredViewAsType(source, R.id.spEnglishRequirement, "field 'spEnglishRequirement'", Spinner.class);
    target.etStrongPoint = Utils.findRequiredViewAsType(source, R.id.etStrongPoint, "field 'etStrongPoint'", EditText.class);
    target.etExperience = Utils.findRequiredViewAsType(source, R.id.etExperience, "field 'etExperience'", EditText.class);
    target.spWorkTime = Utils.findRequiredViewAsType(source, R.id.spWorkTime, "field 'spWorkTime'", Spinner.class);
    target.spSalary = Utils.findRequiredViewAsType(source, R.id.spSalary, "field 'spSalary'", Spinner.class);
    target.etJobType = Utils.findRequiredViewAsType(source, R.id.etJobType, "field 'etJobType'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Views that take a click are found once with findRequiredView, then cast for the field, so
    // the field and the listener share one lookup; the description names both the field and
    // onViewClicked for the error message.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickView = view;
    // The debouncing listener suppresses rapid repeat clicks. All six listeners call the same
    // onViewClicked, which receives the tapped view to tell the sources apart.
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
    // scContainer gets no listener, so it has no cached View field and unbind only clears its
    // target field.
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else, so a second unbind finds null and throws
    // instead of touching released views.
    FindJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAge = null;
    target.spSex = null;
    target.etBirthPlace = null;
    target.etPhone = null;
    target.etWeChat = null;
    target.etQQ = null;
    target.etEmail = null;
    target.spEducation = null;
    target.spResidence = null;
    target.etJobLocation = null;
    target.spSpanishRequirement = null;
    target.spEnglishRequirement = null;
    target.etStrongPoint = null;
    target.etExperience = null;
    target.spWorkTime = null;
    target.spSalary = null;
    target.etJobType = null;
    target.etNote = null;
    target.llContainer = null;
    target.ivClick = null;
    target.ivClick1 = null;
    target.ivClick2 = null;
    target.ivClick3 = null;
    target.ivClick4 = null;
    target.tvCommit = null;
    target.scContainer = null;

    // Listeners are removed through the cached views because the activity fields above are already
    // null; removing them releases the anonymous listeners that reference the activity.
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
