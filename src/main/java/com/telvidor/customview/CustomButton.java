/*
 * A plain Button subclass with no behaviour of its own; both constructors only forward to Button.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 助手页面的按钮。
 */
public class CustomButton extends Button {

	public CustomButton(Context context) {
		super(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
