/*
 * Connects BottomDialogFr's view fields to the inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type; ButterKnife's
 * findRequiredViewAsType throws if the view is missing or has another type. unbind nulls the same
 * fields, so after BottomDialogFr.onDestroyView the dialog holds no view references.
 */
package com.telvidor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvidor.opencard.R;

public class BottomDialogFr_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the fields; it is set to null on the first unbind.
   */
  private BottomDialogFr target;

  @UiThread
  public BottomDialogFr_ViewBinding(BottomDialogFr target, View source) {
    this.target = target;

    target.mPopContentView = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mPopContentView'", EditText.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    target.mCommitView = Utils.findRequiredViewAsType(source, R.id.bt_commit_comment, "field 'mCommitView'", Button.class);
    target.emojiconsContainer = Utils.findRequiredViewAsType(source, R.id.emojicons_container, "field 'emojiconsContainer'", LinearLayout.class);
    target.emojiconsLayout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojiconsLayout'", RelativeLayout.class);
    target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.mEmojiFl = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'mEmojiFl'", FrameLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomDialogFr target = this.target;
    // A second unbind throws. BottomDialogFr calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nine fields the constructor set, in the same order.
    target.mPopContentView = null;
    target.ivEmoji = null;
    target.mCommitView = null;
    target.emojiconsContainer = null;
    target.emojiconsLayout = null;
    target.vpEmoji = null;
    target.llPoint = null;
    target.mEmojiFl = null;
    target.tvInfo = null;
  }
}
