/*
 * Installs one input filter that removes every emoji character from newly typed or pasted text
 * before it reaches the field. The filter first scans only the inserted range. When nothing
 * matches, it returns null and the text is kept as is. Otherwise it rebuilds the range without the
 * matching characters.
 */
package com.telvidor.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：表情（代理对和符号区的字符）被过滤掉。
 */
public class ContainsEmojiEditText extends EditText {

	public ContainsEmojiEditText(Context context) {
		super(context);
		init();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (!containsEmoji(source, start, end)) {
					return null;
				}
				StringBuilder sb = new StringBuilder();
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (!isEmojiCharacter(c)) {
						sb.append(c);
					}
				}
				// The result is a plain String, so spans on the inserted text are lost. An
				// all-emoji paste yields an empty string, and nothing is inserted.
				return sb.toString();
			}
		} });
	}

	private static boolean containsEmoji(CharSequence source, int start, int end) {
		for (int i = start; i < end; i++) {
			if (isEmojiCharacter(source.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 表情：代理对的一半、杂项符号和装饰符号、变体选择符
	 */
	private static boolean isEmojiCharacter(char c) {
		// The test works per UTF-16 char, so both halves of a surrogate pair match and the pair is
		// removed whole.
		return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0xFE00 && c <= 0xFE0F)
				|| c == 0x200D || c == 0x20E3;
	}
}
