/*
 * Reuses CustomDialog's layout and buttons. Its Builder only overrides newDialog, so that create()
 * builds a NewCustomDialog and the cast in create() holds.
 */
package com.telvidor.customview;

import android.content.Context;

/**
 * 提示对话框（新样式）：与 CustomDialog 相同的标题、内容和按钮，由 Builder 生成。
 */
public class NewCustomDialog extends CustomDialog {

	public NewCustomDialog(Context context) {
		super(context);
	}

	public NewCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		protected CustomDialog newDialog() {
			return new NewCustomDialog(context);
		}

		@Override
		public NewCustomDialog create() {
			return (NewCustomDialog) super.create();
		}
	}
}
