/*
 * Shows a clear icon as the right compound drawable only while the field is focused, enabled and
 * non-empty. A touch that lifts over the icon empties the text. updateDeleteIcon recomputes
 * visibility after each text change and each focus change, and leaves the other three compound
 * drawables as they were.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除按钮的输入框：有文字并且有焦点时右边显示删除图标，点它清空输入。
 * The icon is the layout's drawableRight, or the platform's clear icon when the layout sets none.
 */
public class EditTextWithDelete extends EditText {

	private Drawable mDeleteDrawable;

	public EditTextWithDelete(Context context) {
		super(context);
		init();
	}

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Index 2 is the right drawable, so a drawableRight set in the layout becomes the delete
		// icon.
		mDeleteDrawable = getCompoundDrawables()[2];
		if (mDeleteDrawable == null) {
			mDeleteDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// The icon size follows the text: a 40 px text size gives a 48 px square icon.
		int size = (int) (getTextSize() * 1.2f);
		mDeleteDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateDeleteIcon();
			}
		});
		updateDeleteIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateDeleteIcon();
	}

	private void updateDeleteIcon() {
		if (mDeleteDrawable == null) {
			// 还在父类的构造函数里
			return;
		}
		boolean show = isFocused() && length() > 0 && isEnabled();
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], show ? mDeleteDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// 点在删除图标上
			if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
				setText("");
				// Consuming the lift skips the normal touch handling for it.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
