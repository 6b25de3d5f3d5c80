/*
 * Connects HotmailExpressActivity to the views of its inflated layout and sends taps on the back
 * button to the activity's onViewClicked. The constructor finds each view by id, casts it to the
 * field's type and stores it on the target. unbind undoes that work: it clears the fields and
 * detaches the click listener. Lookups go through findRequiredView, so a layout without one of
 * these ids fails at bind time instead of leaving a field null.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class HotmailExpressActivity_ViewBinding implements Unbinder {
  private HotmailExpressActivity target;

  /**
   * Keeps the back button after binding so that unbind can still remove its listener once
   * target.barBack has been nulled.
   */
  private View view2131296337;

  @UiThread
  public HotmailExpressActivity_ViewBinding(HotmailExpressActivity target) {
    // This form searches the activity's whole window decor view, so it only finds views after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotmailExpressActivity_ViewBinding(final HotmailExpressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    view2131296337 = view;
    // The debouncing listener stops rapid repeated taps from reaching onViewClicked several times
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barCenter = Utils.findRequiredViewAsType(source, R.id.bar_center, "field 'barCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rcExpress1 = Utils.findRequiredViewAsType(source, R.id.rc_express1, "field 'rcExpress1'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotmailExpressActivity target = this.target;
    // A binding can be undone only once; the second call sees the nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barCenter = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.rcExpress1 = null;
    target.llContainer = null;

    // The listener is removed through the saved reference because the target's field was already
    // cleared a few lines above.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
