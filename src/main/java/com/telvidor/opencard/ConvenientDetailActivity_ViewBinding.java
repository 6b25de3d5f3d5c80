/*
 * ButterKnife view binding for ConvenientDetailActivity. The constructor finds each bound id under
 * the source view, casts it to the field's type and assigns it to the activity. For the seven ids
 * listed in the activity's @OnClick, it also installs a debouncing listener that forwards to
 * onViewClicked. It keeps those seven views so unbind can later detach their listeners. unbind
 * nulls every bound field and the target, and a second call throws IllegalStateException.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvidor.customview.ContainsEmojiEditText;
import com.telvidor.customview.ProgressWebView;

public class ConvenientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private ConvenientDetailActivity target;

  /**
   * These are the views that received click listeners, kept only so unbind can remove them.
   */
  private View barBackView;
  private View barCompliteView;
  private View barTextView;
  private View pbGoView;
  private View wvNewsDetailsView;
  private View etCommentView;
  private View ibCollectView;

  @UiThread
  public ConvenientDetailActivity_ViewBinding(ConvenientDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvenientDetailActivity_ViewBinding(final ConvenientDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    // castView throws if the found view is not the declared type, so a layout type change fails
    // here instead of at first use.
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    barBackView = view;
    // The debouncing listener filters repeated rapid clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    barCompliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btPay has no click method, so it is found and cast in one step and gets no listener.
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    view = Utils.findRequiredView(source, R.id.bar_text, "field 'barText' and method 'onViewClicked'");
    target.barText = Utils.castView(view, R.id.bar_text, "field 'barText'", TextView.class);
    barTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pb_go, "field 'pbGo' and method 'onViewClicked'");
    target.pbGo = Utils.castView(view, R.id.pb_go, "field 'pbGo'", ProgressBar.class);
    pbGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wv_news_details, "field 'mWebView' and method 'onViewClicked'");
    target.mWebView = Utils.castView(view, R.id.wv_news_details, "field 'mWebView'", ProgressWebView.class);
    wvNewsDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", ContainsEmojiEditText.class);
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibCollect, "field 'ibCollect' and method 'onViewClicked'");
    target.ibCollect = Utils.castView(view, R.id.ibCollect, "field 'ibCollect'", ImageButton.class);
    ibCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are bound without listeners, so unbind only nulls their fields.
    target.ibShowComment = Utils.findRequiredViewAsType(source, R.id.ib_show_comment, "field 'ibShowComment'", ImageButton.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.llOperating = Utils.findRequiredViewAsType(source, R.id.ll_operating, "field 'llOperating'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvenientDetailActivity target = this.target;
    // Guards against a second unbind, since the target fields would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer references views after unbinding.
    target.barBack = null;
    target.barComplite = null;
    target.btPay = null;
    target.barText = null;
    target.pbGo = null;
    target.mWebView = null;
    target.etComment = null;
    target.ibCollect = null;
    target.ibShowComment = null;
    target.tvCommentNumber = null;
    target.ibShare = null;
    target.llOperating = null;
    target.mRootView = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barCompliteView.setOnClickListener(null);
    barCompliteView = null;
    barTextView.setOnClickListener(null);
    barTextView = null;
    pbGoView.setOnClickListener(null);
    pbGoView = null;
    wvNewsDetailsView.setOnClickListener(null);
    wvNewsDetailsView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    ibCollectView.setOnClickListener(null);
    ibCollectView = null;
  }
}
