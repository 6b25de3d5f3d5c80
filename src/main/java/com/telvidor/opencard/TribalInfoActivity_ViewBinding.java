/*
 * Connects a TribalInfoActivity to its layout. The constructor looks up fourteen required views by
 * id and stores them in the activity's fields. Four of them, barBack, ivUserHead, tvAttention and
 * llAttention, get a click listener that forwards to onViewClicked(View), where the activity
 * branches on the view id. unbind clears the fields and those four listeners, and it may run only
 * once.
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
import com.telvidor.customview.CircleImageView;
import com.telvidor.customview.MyListView;

public class TribalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private TribalInfoActivity target;

  /**
   * This field and the three below keep the views that received listeners, so unbind can detach
   * them.
   */
  private View view2131296337;

  private View view2131297000;

  private View view2131297896;

  private View view2131297040;

  @UiThread
  public TribalInfoActivity_ViewBinding(TribalInfoActivity target) {
    // Uses the decor view as the root, so setContentView must already have run; the activity calls
    // ButterKnife.bind(this) right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TribalInfoActivity_ViewBinding(final TribalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id or the view is not an
    // ImageButton. The activity's init also relies on this button having FrameLayout layout
    // params.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageButton.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barText = Utils.findRequiredViewAsType(source, R.id.bar_text, "field 'barText'", TextView.class);
    // The avatar gets a listener too, though onViewClicked does nothing for its id.
    view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps here reach the activity's follow toggle, which checks login and whether the profile has
    // loaded.
    view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    view2131297896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttentions = Utils.findRequiredViewAsType(source, R.id.tvAttentions, "field 'tvAttentions'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvIntroduce1 = Utils.findRequiredViewAsType(source, R.id.tv_introduce1, "field 'tvIntroduce1'", TextView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", MyListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Taps on this row open the follow list, and its return triggers a refresh in the activity.
    view = Utils.findRequiredView(source, R.id.llAttention, "field 'llAttention' and method 'onViewClicked'");
    target.llAttention = Utils.castView(view, R.id.llAttention, "field 'llAttention'", LinearLayout.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Target for the header background bitmap that the activity sets from a background thread
    // through runOnUiThread.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribalInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them in the activity
    // would fail.
    target.barBack = null;
    target.barText = null;
    target.ivUserHead = null;
    target.tvAttention = null;
    target.tvAttentions = null;
    target.tvFans = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvIntroduce1 = null;
    target.tvNoComment = null;
    target.lvResult = null;
    target.swipeToLoadLayout = null;
    target.llAttention = null;
    target.ivImage = null;

    // Each listener captures the activity, so removing them lets the activity be collected even if
    // a view is still referenced elsewhere.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297896.setOnClickListener(null);
    view2131297896 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
  }
}
