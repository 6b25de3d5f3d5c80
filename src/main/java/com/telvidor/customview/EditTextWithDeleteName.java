/*
 * Adds nothing to EditTextWithDelete; it keeps the same clear-icon behaviour under a separate
 * type.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 修改昵称、签名用的带删除按钮的输入框。
 */
public class EditTextWithDeleteName extends EditTextWithDelete {

	public EditTextWithDeleteName(Context context) {
		super(context);
	}

	public EditTextWithDeleteName(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
