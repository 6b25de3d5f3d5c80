/*
 * Forwards its arguments to DatePickerDialog unchanged; monthOfYear is zero-based there, so 0
 * means January.
 */
package com.telvidor.customview;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择日期的对话框（生日等），选好后调用 OnDateSetListener。
 */
public class MyDatePickerdialog extends DatePickerDialog {

	public MyDatePickerdialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}
}
