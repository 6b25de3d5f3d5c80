/*
 * Shows a full-screen loading dialog with an animated image and hides it again, through one
 * process-wide instance. getInstance creates that instance lazily, and the volatile field with the
 * re-check inside the synchronized block keeps two threads from each creating one. showLoading
 * builds a new dialog on every call after dismissing any tracked dialog that is still showing.
 * isDialogShowing and dismissLoading then act on that tracked dialog.
 */
package com.telvidor.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telvidor.opencard.R;

public class LoadingMannager {

	/**
	 * Volatile, so a thread that reads a non-null value also sees the fully constructed object.
	 */
	private static volatile LoadingMannager mannager;
	
	private Dialog mLoadingDialog;
	private PopupWindow mPopUpWindow;

	private LoadingMannager() {
		
	}
	
	public static LoadingMannager getInstance(){
		if (mannager == null) {
			synchronized (LoadingMannager.class) {
				if (mannager == null) {
					mannager = new LoadingMannager();
				}
			}
		}
		return mannager;
	}
	
	/**
	 * 显示加载框
	 */
	public void showLoading(Context context){
		if(context != null){
			initLoading(context);
		}
	}
	
	public boolean isDialogShowing(){
		 return mLoadingDialog != null && mLoadingDialog.isShowing();
	}
	
	/**
	 * 隐藏加载框
	 */
	public void dismissLoading(){
		try {
			// The reference is cleared only after a real dismiss; a dialog that exists but is no
			// longer showing stays referenced until the next initLoading replaces it.
			if(mLoadingDialog != null ){
				if(mLoadingDialog.isShowing()){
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
	 * @param context
	 */
	private void initLoading(Context context){
		// Dismissing first matters because the field is overwritten just below, after which
		// dismissLoading could no longer reach the earlier dialog.
		dismissLoading();
		View layout = LayoutInflater.from(context).inflate(R.layout.operator_loading_layout, null);
		mLoadingDialog = new Dialog(context, R.style.loading_dialog);
		
		ImageView iv = (ImageView) layout.findViewById(R.id.iv_loading);
		iv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_anim));
		mLoadingDialog.setContentView(layout,new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		Window window = mLoadingDialog.getWindow();
		// The window attributes are set after setContentView, so the dialog window fills the
		// screen in both directions, with its content centred.
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = LayoutParams.MATCH_PARENT;
		p.height = LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(p);
		mLoadingDialog.show();
	}
	

	
	
}
