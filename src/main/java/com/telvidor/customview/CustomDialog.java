/*
 * Builds an alert dialog entirely in code: a white rounded card with an optional bold title, an
 * optional message and a row of up to two equal-width buttons. Callers set texts and listeners on
 * Builder. create() then gets its instance from newDialog(), so subclasses reuse the layout with
 * their own dialog type. create() does not show the dialog.
 */
package com.telvidor.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容和最多两个按钮，由 Builder 生成。
 * A button calls its listener with DialogInterface.BUTTON_POSITIVE (or BUTTON_NEGATIVE) and then
 * closes the dialog. The view is built in code.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		/**
		 * Protected so that subclass builders can construct their dialog in newDialog(); create()
		 * also uses it for every resource and view.
		 */
		protected Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveButtonText;
		private CharSequence negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Resource-id overloads resolve the text at once through the context, so the id must
		 * already exist when these are called.
		 */
		public Builder setTitle(int title) {
			this.title = context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = context.getText(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			// toString() turns the styled resource text into plain text before it is stored.
			return setPositiveButton(context.getText(positiveButtonText).toString(), listener);
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(negativeButtonText).toString(), listener);
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/** 子类返回自己的对话框类型 */
		protected CustomDialog newDialog() {
			return new CustomDialog(context);
		}

		/**
		 * 生成对话框（还没有显示）
		 */
		public CustomDialog create() {
			// Going through newDialog() is what lets the ItaoCustomDialog and NewCustomDialog
			// builders return their own subclass.
			final CustomDialog dialog = newDialog();
			// This must come before setContentView, because window features cannot be requested
			// once content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			final float density = context.getResources().getDisplayMetrics().density;
			// Sizes are dp converted to pixels: at density 2.0, pad is 32 px and the minimum width
			// below is 560 px.
			int pad = (int) (16 * density);

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(pad, pad, pad, pad / 2);
			layout.setMinimumWidth((int) (280 * density));
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(Color.WHITE);
			bg.setCornerRadius(8 * density);
			layout.setBackground(bg);

			// Only null leaves a text out; an empty string still adds an empty TextView.
			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextColor(Color.BLACK);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				titleView.setTypeface(Typeface.DEFAULT_BOLD);
				titleView.setGravity(Gravity.CENTER);
				layout.addView(titleView);
			}
			if (message != null) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				messageView.setTextColor(Color.DKGRAY);
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				messageView.setGravity(Gravity.CENTER);
				messageView.setPadding(0, pad, 0, pad);
				layout.addView(messageView);
			}

			LinearLayout buttons = new LinearLayout(context);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			// The positive button is added first, so it sits to the left of the negative one.
			if (positiveButtonText != null) {
				buttons.addView(makeButton(dialog, positiveButtonText, positiveButtonClickListener,
						DialogInterface.BUTTON_POSITIVE));
			}
			if (negativeButtonText != null) {
				buttons.addView(makeButton(dialog, negativeButtonText, negativeButtonClickListener,
						DialogInterface.BUTTON_NEGATIVE));
			}
			if (buttons.getChildCount() > 0) {
				layout.addView(buttons);
			}
			dialog.setContentView(layout);
			if (dialog.getWindow() != null) {
				// A GradientDrawable with no colour set draws nothing, so only the layout's
				// rounded white card shows in the window.
				dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
			}
			return dialog;
		}

		/**
		 * The click calls the listener, when there is one, with this dialog and the given which
		 * constant, and then always dismisses. A listener therefore cannot keep the dialog open.
		 */
		private Button makeButton(final Dialog dialog, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
			// Width 0 with weight 1 splits the row equally: one button takes the full width, two
			// take half each.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			button.setLayoutParams(lp);
			return button;
		}
	}
}
