/*
 * Reformats the whole text after each change. It strips all spaces, regroups the rest with one
 * space per group, and writes the result back only if it differs. The cursor is then placed so the
 * same number of non-space characters stays before it.
 */
package com.telvidor.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时每 n 个字符加一个空格，例如 n 为 3 时 "612345678" 显示为 "612 345 678"。
 * Callers read the number back without spaces (Tool.getnumber or replace(" ", "")).
 */
public class EdittextAddtextLiten implements TextWatcher {

	private final EditText mEditText;

	private final int mGroupSize;

	/**
	 * This is set while writing back, because replace() triggers afterTextChanged again and would
	 * otherwise recurse.
	 */
	private boolean mFormatting;

	public EdittextAddtextLiten(EditText editText, int groupSize) {
		mEditText = editText;
		mGroupSize = groupSize;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A group size of zero or less turns formatting off.
		if (mFormatting || mGroupSize <= 0) {
			return;
		}
		String text = s.toString();
		String plain = text.replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			if (i > 0 && i % mGroupSize == 0) {
				sb.append(' ');
			}
			sb.append(plain.charAt(i));
		}
		String formatted = sb.toString();
		if (formatted.equals(text)) {
			return;
		}
		// 光标前面的非空格字符数不变
		int cursor = mEditText.getSelectionEnd();
		int charsBefore = 0;
		// Typing "4" after "123" gives "1234" with the cursor at 4. charsBefore is 4, so in "123
		// 4" the cursor ends at 5, after the "4".
		for (int i = 0; i < Math.min(cursor, text.length()); i++) {
			if (text.charAt(i) != ' ') {
				charsBefore++;
			}
		}
		int newCursor = 0;
		int seen = 0;
		while (newCursor < formatted.length() && seen < charsBefore) {
			if (formatted.charAt(newCursor) != ' ') {
				seen++;
			}
			newCursor++;
		}
		mFormatting = true;
		s.replace(0, s.length(), formatted);
		mFormatting = false;
		mEditText.setSelection(Math.min(newCursor, mEditText.length()));
	}
}
