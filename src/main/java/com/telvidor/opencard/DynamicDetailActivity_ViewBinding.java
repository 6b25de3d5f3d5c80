/*
 * Binds the views of a DynamicDetailActivity layout to that activity's fields and sends clicks on
 * six of them to its single onViewClicked handler. The constructor finds each view by id under a
 * root view, casts it to the field's type and stores it on the target. The six clickable views are
 * also kept in this object's own fields so that unbind can later detach their listeners. Between
 * construction and unbind the target's fields hold live views. After unbind they are null, and a
 * second unbind throws IllegalStateException.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.customview.CircleImageView;
import com.telvidor.customview.ContainsEmojiEditText;
import com.telvidor.customview.MyGridView;
import com.telvidor.customview.PersonalScrollView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards, which is how unbind detects a
   * repeated call.
   */
  private DynamicDetailActivity target;

  /**
   * Holds the bar_back view only so unbind can remove its listener; the five view fields below do
   * the same for bar_complite, llZan, et_comment, ivPhoto and btn_delete.
   */
  private View view2131296337;

  private View view2131296339;

  private View view2131297058;

  private View view2131296634;

  private View view2131296908;

  private View view2131296384;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched; the
   * activity's content must already be set, or the required lookups fail with an exception.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    // The target is stored before any lookup, so unbind has it to clear.
    this.target = target;

    View view;
    // Views that also get a click listener use findRequiredView followed by castView, because the
    // plain View reference is needed both for setOnClickListener and for the field kept for
    // unbind; the description string only appears in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    view2131296337 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has reset it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_complite, "field 'barComplite' and method 'onViewClicked'");
    target.barComplite = Utils.castView(view, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step; a view whose class does not
    // match the field's type fails with an exception that names the field.
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", MyGridView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCommentNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_number1, "field 'tvCommentNumber1'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ibShowComment1 = Utils.findRequiredViewAsType(source, R.id.ib_show_comment1, "field 'ibShowComment1'", ImageButton.class);
    target.tvZanNumber = Utils.findRequiredViewAsType(source, R.id.tvZanNumber, "field 'tvZanNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llZan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.llZan, "field 'llZan'", LinearLayout.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rcComment, "field 'rcComment'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", PersonalScrollView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The comment input is an edit text but still gets a click listener routed to onViewClicked,
    // like the buttons.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", ContainsEmojiEditText.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ibCollect = Utils.findRequiredViewAsType(source, R.id.ibCollect, "field 'ibCollect'", ImageButton.class);
    target.ibShowComment = Utils.findRequiredViewAsType(source, R.id.ib_show_comment, "field 'ibShowComment'", ImageView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.llOperating = Utils.findRequiredViewAsType(source, R.id.ll_operating, "field 'llOperating'", LinearLayout.class);
    // The field name differs from the layout id; the binding goes only by the id shown here.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.flPhoto = Utils.findRequiredViewAsType(source, R.id.flPhoto, "field 'flPhoto'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    view2131296384 = view;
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
    DynamicDetailActivity target = this.target;
    // Guards against a double unbind: after the first call the target is null, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so this binder no longer keeps the activity, while the local
    // copy is used to null out its fields.
    this.target = null;

    // After this point the activity's view fields are null, so any code that touches them after
    // unbind gets a NullPointerException.
    target.barBack = null;
    target.barComplite = null;
    target.barText = null;
    target.ivUserHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.llContent = null;
    target.tvContent = null;
    target.gvImage = null;
    target.tvCity = null;
    target.tvCommentNumber1 = null;
    target.llComment = null;
    target.ibShowComment1 = null;
    target.tvZanNumber = null;
    target.llZan = null;
    target.tvNoComment = null;
    target.rcComment = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.etComment = null;
    target.ibCollect = null;
    target.ibShowComment = null;
    target.tvCommentNumber = null;
    target.ibShare = null;
    target.llOperating = null;
    target.mRootView = null;
    target.ivDel = null;
    target.flPhoto = null;
    target.ivPhoto = null;
    target.ivVideo = null;
    target.btn_delete = null;

    // Removing each listener drops the anonymous listeners, which capture the target, so the views
    // no longer keep the activity reachable.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
