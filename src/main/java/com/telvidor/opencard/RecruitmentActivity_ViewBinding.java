/*
 * Connects a RecruitmentActivity to the views in its layout and later detaches them again. The
 * constructor finds each required view id under a root view, casts it to the expected widget type,
 * and stores it in the matching field of the activity. It also sends clicks on the submit text
 * view and on five image views to the activity's onViewClicked. unbind clears those fields,
 * removes the six listeners and drops the activity reference, so the binding can be released only
 * once.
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

/**
 * Holds the activity and the clickable views between binding and unbinding, so unbind knows what
 * to detach.
 */
public class RecruitmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private RecruitmentActivity target;

  /**
   * Each of these six views has a listener that captures the activity, so unbind needs the view
   * itself, not just the activity's field, to remove that listener.
   */
  private View tvCommitView;
  private View ivClickView;
  private View ivClick1View;
  private View ivClick2View;
  private View ivClick3View;
  private View ivClick4View;

  @UiThread
  public RecruitmentActivity_ViewBinding(RecruitmentActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found; the content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitmentActivity_ViewBinding(final RecruitmentActivity target, View source) {
    this.target = target;

    // Reused for each of the six clickable views, because both the field cast and the listener
    // need the same looked-up view.
    View view;
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.etJob, "field 'etJob'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.spWorkTime = Utils.findRequiredViewAsType(source, R.id.spWorkTime, "field 'spWorkTime'", Spinner.class);
    // The description names both the field and the method, and it appears in the exception that
    // ButterKnife throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    // castView fails with this description if the view is not a TextView, so a layout change to
    // another widget type is caught at bind time.
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables clicks, so
    // a quick double tap on commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view, so the single onViewClicked handler can tell the six sources
        // apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.spSalary = Utils.findRequiredViewAsType(source, R.id.spSalary, "field 'spSalary'", Spinner.class);
    target.spPaidVacation = Utils.findRequiredViewAsType(source, R.id.spPaidVacation, "field 'spPaidVacation'", Spinner.class);
    target.spHoliday = Utils.findRequiredViewAsType(source, R.id.spHoliday, "field 'spHoliday'", Spinner.class);
    target.etWelFare = Utils.findRequiredViewAsType(source, R.id.etWelFare, "field 'etWelFare'", EditText.class);
    target.spInsurance = Utils.findRequiredViewAsType(source, R.id.spInsurance, "field 'spInsurance'", Spinner.class);
    target.spSex = Utils.findRequiredViewAsType(source, R.id.spSex, "field 'spSex'", Spinner.class);
    target.spAge = Utils.findRequiredViewAsType(source, R.id.spAge, "field 'spAge'", Spinner.class);
    target.spEducation = Utils.findRequiredViewAsType(source, R.id.spEducation, "field 'spEducation'", Spinner.class);
    target.spResidence = Utils.findRequiredViewAsType(source, R.id.spResidence, "field 'spResidence'", Spinner.class);
    target.spSpanishRequirement = Utils.findRequiredViewAsType(source, R.id.spSpanishRequirement, "field 'spSpanishRequirement'", Spinner.class);
    target.spEnglishRequirement = Utils.findRequiredViewAsType(source, R.id.spEnglishRequirement, "field 'spEnglishRequirement'", Spinner.class);
    target.spNumberOfRecruits = Utils.findRequiredViewAsType(source, R.id.spNumberOfRecruits, "field 'spNumberOfRecruits'", Spinner.class);
    target.etRequirement = Utils.findRequiredViewAsType(source, R.id.etRequirement, "field 'etRequirement'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.etWebsite, "field 'etWebsite'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // ivClick through ivClick4 repeat the commit pattern: look up, cast, remember the view for
    // unbind, then route clicks to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onViewClicked'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick2, "field 'ivClick2' and method 'onViewClicked'");
    target.ivClick2 = Utils.castView(view, R.id.ivClick2, "field 'ivClick2'", ImageView.class);
    ivClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick3, "field 'ivClick3' and method 'onViewClicked'");
    target.ivClick3 = Utils.castView(view, R.id.ivClick3, "field 'ivClick3'", ImageView.class);
    ivClick3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick4, "field 'ivClick4' and method 'onViewClicked'");
    target.ivClick4 = Utils.castView(view, R.id.ivClick4, "field 'ivClick4'", ImageView.class);
    ivClick4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id sc_container differs from the field name scContainer; the id has to match the
    // layout resource, not the field.
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable before the field is nulled, so the rest of the method can still
    // reach the activity.
    RecruitmentActivity target = this.target;
    // A second call to unbind throws instead of silently clearing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the view tree be collected even while the activity object is
    // still referenced.
    target.etCompanyName = null;
    target.etJob = null;
    target.etCity = null;
    target.etAddress = null;
    target.spWorkTime = null;
    target.tvCommit = null;
    target.spSalary = null;
    target.spPaidVacation = null;
    target.spHoliday = null;
    target.etWelFare = null;
    target.spInsurance = null;
    target.spSex = null;
    target.spAge = null;
    target.spEducation = null;
    target.spResidence = null;
    target.spSpanishRequirement = null;
    target.spEnglishRequirement = null;
    target.spNumberOfRecruits = null;
    target.etRequirement = null;
    target.etContact = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etWeChat = null;
    target.etQQ = null;
    target.etWebsite = null;
    target.llContainer = null;
    target.ivClick = null;
    target.ivClick1 = null;
    target.ivClick2 = null;
    target.ivClick3 = null;
    target.ivClick4 = null;
    target.scContainer = null;

    // Each anonymous listener holds the final target, so removing it breaks the link from the view
    // back to the activity; the view fields are then nulled so this binding drops the views too.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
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
  }
}
