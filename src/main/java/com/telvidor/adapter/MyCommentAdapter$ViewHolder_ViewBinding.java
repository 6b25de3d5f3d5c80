/*
 * Fills the @BindView fields of MyCommentAdapter.ViewHolder from one inflated row view and clears
 * them again. ButterKnife.bind(this, v) in that holder's constructor builds this binder. The
 * binder's constructor looks up each id in the source view, and unbind later nulls the same
 * fields. Unbind may run only once per binder, because the target reference marks whether the
 * binding is live.
 */
package com.telvidor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;

public class MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyCommentAdapter.ViewHolder target;

  @UiThread
  public MyCommentAdapter$ViewHolder_ViewBinding(MyCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the id is absent from the layout or the view is not of the
    // given class, Utils throws an exception whose message names the quoted field.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.zanNum, "field 'zanNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before touching any field, so a second call sees null and throws
    // instead of silently doing nothing.
    MyCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be collected even while the holder object
    // stays reachable.
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.llPhoto = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.tvScore = null;
    target.ivZan = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.zanNum = null;
  }
}
