/*
 * Binds TopicShareActivity's views from a root view and connects five clickable views to its
 * onViewClicked handler, following ButterKnife's Unbinder pattern. The constructor fills the
 * activity's fields and keeps each clickable view in its own field so that unbind can later detach
 * those listeners. Every click goes through one method, so onViewClicked must tell the views apart
 * by the View it receives. unbind may run at most once; after it, all the activity's view fields
 * are null.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.customview.MyListView;

public class TopicShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private TopicShareActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners, because the anonymous listener
   * classes capture the target.
   */
  private View view2131296337;

  private View view2131297154;

  private View view2131297123;

  private View view2131297174;

  private View view2131297918;

  @UiThread
  public TopicShareActivity_ViewBinding(TopicShareActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must exist somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicShareActivity_ViewBinding(final TopicShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this text,
    // when the id is absent; castView throws when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    view2131296337 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barComplite = Utils.findRequiredViewAsType(source, R.id.bar_complite, "field 'barComplite'", ImageButton.class);
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", MyListView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'll_publish' and method 'onViewClicked'");
    target.ll_publish = Utils.castView(view, R.id.ll_publish, "field 'll_publish'", LinearLayout.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_images, "field 'll_images' and method 'onViewClicked'");
    target.ll_images = Utils.castView(view, R.id.ll_images, "field 'll_images'", LinearLayout.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_release_close = Utils.findRequiredViewAsType(source, R.id.iv_release_close, "field 'iv_release_close'", ImageView.class);
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
    // tvJoin only gets a click listener; the activity has no field for it, so unbind reaches it
    // only through view2131297918.
    view = Utils.findRequiredView(source, R.id.tvJoin, "method 'onViewClicked'");
    view2131297918 = view;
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
    TopicShareActivity target = this.target;
    // Guards against a second call, since the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's references so the old layout's views are no longer reachable through
    // it.
    target.barBack = null;
    target.barComplite = null;
    target.barText = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvNumber = null;
    target.lvResult = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.ll_publish = null;
    target.ll_images = null;
    target.ll_video = null;
    target.iv_release_close = null;
    target.tv_release = null;

    // Removing each listener breaks the link from the view back to the target held inside the
    // anonymous listener.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297918.setOnClickListener(null);
    view2131297918 = null;
  }
}
