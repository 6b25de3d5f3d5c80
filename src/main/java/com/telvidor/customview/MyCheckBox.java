/*
 * Checkbox whose background drawable follows its checked state. init sets the background once from
 * the state at construction, and setChecked swaps it on each change.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.telvidor.opencard.R;

/**
 * 
 *<p>Title:MyCheckBox.java</p>
 *<p>Description:复选框图片的选择</p>
 *
 */

public class MyCheckBox extends AppCompatCheckBox{
	
	private Drawable cb_selected;
	private Drawable orderinfos_cb;
	
	private Context context;
	
	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// The background is chosen here from the checked state at construction. setChecked
		// swaps it when the state changes later.
		cb_selected = context.getResources().getDrawable(R.drawable.orderinfos_cb_selected);

		orderinfos_cb = context.getResources().getDrawable(R.drawable.orderinfos_cb);
		if (isChecked()) {
			setBackgroundDrawable(cb_selected);
		} else {
			setBackgroundDrawable(orderinfos_cb);
		}
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// setChecked can run from the superclass constructor before init has loaded the drawables,
		// so null fields mean there is nothing to swap yet.
		if (cb_selected != null && orderinfos_cb != null) {
			setBackgroundDrawable(checked ? cb_selected : orderinfos_cb);
		}
	}
}
