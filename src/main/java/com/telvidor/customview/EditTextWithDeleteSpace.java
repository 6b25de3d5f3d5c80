/*
 * Adds a formatter to EditTextWithDelete that inserts a space after every three characters as the
 * user types, so the text read back contains spaces.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 输入手机号的带删除按钮的输入框：每3位加一个空格，例如 "612 345 678"。
 * Callers remove the spaces with replace(" ", "").
 */
public class EditTextWithDeleteSpace extends EditTextWithDelete {

	public EditTextWithDeleteSpace(Context context) {
		super(context);
		addTextChangedListener(new EdittextAddtextLiten(this, 3));
	}

	public EditTextWithDeleteSpace(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new EdittextAddtextLiten(this, 3));
	}
}
