/*
 * Image-loader callback that, once an image finishes loading, applies the LayoutParams given to
 * the constructor to the target view. The started, failed and cancelled callbacks do nothing. The
 * params are applied as given, so every view this listener handles shares the same LayoutParams
 * instance and its size settings.
 */
package com.telvidor.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.telvidor.tool.CommonUtils;

public class MyImageLoadingListener implements ImageLoadingListener {

	private ViewGroup.LayoutParams layoutParams;
	private Activity act;

	public MyImageLoadingListener(ViewGroup.LayoutParams layoutParams,
			Activity act) {
		this.layoutParams = layoutParams;
		this.act = act;

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		CommonUtils.getMetrics(act);
		int bitmapHeight = bitmap.getHeight();
		int bitmapWidth = bitmap.getWidth();
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
