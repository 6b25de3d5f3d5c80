/*
 * Reuses CustomDialog's layout and buttons. Its Builder only overrides newDialog, so that create()
 * builds an ItaoCustomDialog and the cast in create() holds.
 */
package com.telvidor.customview;

import android.content.Context;

/**
 * 爱淘的提示对话框：与 CustomDialog 相同的标题、内容和按钮，由 Builder 生成。
 */
public class ItaoCustomDialog extends CustomDialog {

	public ItaoCustomDialog(Context context) {
		super(context);
	}

	public ItaoCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		protected CustomDialog newDialog() {
			return new ItaoCustomDialog(context);
		}

		@Override
		public ItaoCustomDialog create() {
			return (ItaoCustomDialog) super.create();
		}
	}
}
