/*
 * Connects the fields of PikerImageActivity and its onViewClicked handler to views in the
 * activity's layout, and removes that link in unbind. The constructor looks up each id, casts the
 * view, stores it both in the activity and in a private field here, and attaches a debouncing
 * listener that forwards to onViewClicked. unbind may run once; it clears the activity's fields
 * and the views' listeners.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PikerImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PikerImageActivity target;

  /**
   * The five view fields keep the clickable views so unbind can still remove their listeners after
   * the activity's own fields are nulled.
   */
  private View view2131296887;

  private View view2131296888;

  private View view2131296889;

  private View view2131296890;

  private View view2131296891;

  @UiThread
  public PikerImageActivity_ViewBinding(PikerImageActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PikerImageActivity_ViewBinding(final PikerImageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails here with an exception
    // naming the field, instead of leaving a null for later.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.gdChoice = Utils.findRequiredViewAsType(source, R.id.gdChoice, "field 'gdChoice'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view2131296887 = view;
    // The debouncing wrapper passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PikerImageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.gdChoice = null;
    target.ivClick = null;
    target.ivClick1 = null;
    target.ivClick2 = null;
    target.ivClick3 = null;
    target.ivClick4 = null;

    // Removing the listeners drops the path from each view back to the activity through the
    // anonymous listener classes.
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
  }
}
