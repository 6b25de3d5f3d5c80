/*
 * Shows and hides a loading dialog with an animated image through one lazily created instance,
 * using the same volatile double-checked creation as the other loading manager. Each showLoading
 * call dismisses the tracked dialog if it is showing, then builds and shows a new one, so
 * isDialogShowing and dismissLoading only ever see the latest dialog. Before showing, it passes
 * the dialog and the calling Activity to CommonUtils.addScreenBg.
 */
package com.telvidor.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

public class ProgressBarMannager {

	private static volatile ProgressBarMannager mannager;

	private Dialog mLoadingDialog;
	private PopupWindow mPopUpWindow;

	private ProgressBarMannager() {

	}

	public static ProgressBarMannager getInstance() {
		if (mannager == null) {
			synchronized (ProgressBarMannager.class) {
				if (mannager == null) {
					mannager = new ProgressBarMannager();
				}
			}
		}
		return mannager;
	}

	/**
	 * 显示加载框
	 */
	public void showLoading(Context context) {
		if (context != null) {
			initLoading(context);
		}
	}

	public boolean isDialogShowing() {
		return mLoadingDialog != null && mLoadingDialog.isShowing();
	}

	/**
	 * 隐藏加载框
	 */
	public void dismissLoading() {
		try {
			if (mLoadingDialog != null) {
				// As in the other manager, the field is cleared only when the dialog was still
				// showing; otherwise the stale reference stays until the next showLoading.
				if (mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
					mLoadingDialog = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化加载框;
	 * 
	 * @param context
	 */
	private void initLoading(Context context) {
		dismissLoading();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.new_loadding_layout, null);
		mLoadingDialog = new Dialog(context, R.style.loading_dialog);
		// The cast requires the context given to showLoading to be an Activity; any other Context
		// throws ClassCastException here, before anything is shown.
		CommonUtils.addScreenBg(mLoadingDialog, (Activity) context);
		
		ImageView iv = (ImageView) layout.findViewById(R.id.iv_loading);
		iv.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.loading_anim));
		// Unlike the other loading manager, no window width, height or gravity is set, so the
		// window keeps whatever size the dialog style gives it.
		mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mLoadingDialog.show();
	}

}
