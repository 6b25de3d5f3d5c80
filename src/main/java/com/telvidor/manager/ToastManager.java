/*
 * Shows toasts that use a custom layout with one text view, placed near the bottom of the screen,
 * through a single eagerly created instance. Both show methods build the view and the toast the
 * same way. They differ only in which Context inflates the layout and creates the Toast.
 */
package com.telvidor.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.opencard.R;

public class ToastManager {

	private static ToastManager manager = new ToastManager();

	private ToastManager() {

	}

	public static ToastManager getInstance() {
		return manager;
	}

	/**
	 * Uses the application context held in EvveNiaApplication.mContext, so no Activity is
	 * needed.
	 */
	public void show(String content, int duration) {
		View rootView = LayoutInflater.from(EvveNiaApplication.mContext)
				.inflate(R.layout.toast_layout, null);
		TextView toastTextView = (TextView) rootView
				.findViewById(R.id.tv_toast_content);
		toastTextView.setText(content);

		// A new Toast is created on every call, so a quick series of calls queues several toasts
		// rather than updating one.
		Toast toast = new Toast(EvveNiaApplication.mContext);
		// Gravity.BOTTOM with a y offset of 80 lifts the toast 80 pixels above the bottom edge;
		// the x offset of 0 leaves it where the gravity centres it horizontally.
		toast.setGravity(Gravity.BOTTOM, 0, 80);
		toast.setDuration(duration);
		toast.setView(rootView);
		toast.show();
	}

	/**
	 * Inflating with the caller's Context applies that context's resources and theme to the toast
	 * layout.
	 */
	public void show(Context context, String content, int duration) {
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.toast_layout, null);
		TextView toastTextView = (TextView) rootView
				.findViewById(R.id.tv_toast_content);
		toastTextView.setText(content);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.BOTTOM, 0, 80);
		toast.setDuration(duration);
		toast.setView(rootView);
		toast.show();
	}
}
