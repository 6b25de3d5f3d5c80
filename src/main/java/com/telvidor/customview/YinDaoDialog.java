/*
 * Builds its whole content in code: one padded TextView with the guide text on a translucent
 * background, whose click dismisses the dialog.
 */
package com.telvidor.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 第一次打开首页时的引导：半透明的提示，点任意地方关闭。
 * The content is set in onCreate, so callers may still call requestWindowFeature before show().
 */
public class YinDaoDialog extends Dialog {

	/**
	 * @param cancelable 为 true 时返回键也可以关闭
	 */
	public YinDaoDialog(Context context, int theme, boolean cancelable) {
		super(context, theme);
		// With cancelable false, only the tap on the text closes the dialog; the back key and
		// outside touches do nothing.
		setCancelable(cancelable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView guide = new TextView(getContext());
		guide.setText("在这里查看话费余额、充值和账单\n\n点击任意处关闭");
		guide.setTextColor(Color.WHITE);
		guide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		guide.setGravity(Gravity.CENTER);
		guide.setBackgroundColor(0xAA000000);
		// 24 dp of padding converted to pixels with the display density.
		int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
		guide.setPadding(pad, pad, pad, pad);
		guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(guide);
	}
}
