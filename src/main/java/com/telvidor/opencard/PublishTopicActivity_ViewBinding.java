/*
 * Connects PublishTopicActivity's annotated fields to its layout and sends clicks from twelve
 * views to its onViewClicked. The constructor looks up each view by id in the source view, casts
 * it to the field's type and stores it on the activity. For clickable views it also keeps its own
 * reference and attaches a debouncing listener. unbind undoes both parts, so the activity's views
 * and this object's listeners can be released together.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishTopicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PublishTopicActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the activity's fields are nulled.
   */
  private View ivClickView;
  private View ivClick1View;
  private View ivClick2View;
  private View ivClick3View;
  private View ivClick4View;
  private View ivClick5View;
  private View ivClick6View;
  private View ivClick7View;
  private View ivClick8View;
  private View barBackView;
  private View barRightView;
  private View ivCheckView;

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    // Uses the window's decor view as the root, so every id must be findable anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here, with the
   * field description in the message, rather than leaving a null field.
   */
  @UiThread
  public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // The description names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", TextView.class);
    ivClickView = view;
    // Each debouncing listener drops rapid repeat taps and forwards the view that was tapped, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onViewClicked'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", TextView.class);
    ivClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick2, "field 'ivClick2' and method 'onViewClicked'");
    target.ivClick2 = Utils.castView(view, R.id.ivClick2, "field 'ivClick2'", TextView.class);
    ivClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick3, "field 'ivClick3' and method 'onViewClicked'");
    target.ivClick3 = Utils.castView(view, R.id.ivClick3, "field 'ivClick3'", TextView.class);
    ivClick3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick4, "field 'ivClick4' and method 'onViewClicked'");
    target.ivClick4 = Utils.castView(view, R.id.ivClick4, "field 'ivClick4'", TextView.class);
    ivClick4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick5, "field 'ivClick5' and method 'onViewClicked'");
    target.ivClick5 = Utils.castView(view, R.id.ivClick5, "field 'ivClick5'", TextView.class);
    ivClick5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick6, "field 'ivClick6' and method 'onViewClicked'");
    target.ivClick6 = Utils.castView(view, R.id.ivClick6, "field 'ivClick6'", TextView.class);
    ivClick6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick7, "field 'ivClick7' and method 'onViewClicked'");
    target.ivClick7 = Utils.castView(view, R.id.ivClick7, "field 'ivClick7'", TextView.class);
    ivClick7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick8, "field 'ivClick8' and method 'onViewClicked'");
    target.ivClick8 = Utils.castView(view, R.id.ivClick8, "field 'ivClick8'", TextView.class);
    ivClick8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title, text box and city label get no listener; they are only looked up and assigned.
    target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicActivity target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later unbind sees the cleared state even though
    // this call is still running.
    this.target = null;

    target.llContainer = null;
    target.ivClick = null;
    target.ivClick1 = null;
    target.ivClick2 = null;
    target.ivClick3 = null;
    target.ivClick4 = null;
    target.ivClick5 = null;
    target.ivClick6 = null;
    target.ivClick7 = null;
    target.ivClick8 = null;
    target.barBack = null;
    target.barRight = null;
    target.barCenter = null;
    target.etComment = null;
    target.ivCheck = null;
    target.tvCity = null;

    // Removing each listener drops the anonymous class's reference to the activity; the view
    // reference is then nulled as well.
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
    ivClick5View.setOnClickListener(null);
    ivClick5View = null;
    ivClick6View.setOnClickListener(null);
    ivClick6View = null;
    ivClick7View.setOnClickListener(null);
    ivClick7View = null;
    ivClick8View.setOnClickListener(null);
    ivClick8View = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
