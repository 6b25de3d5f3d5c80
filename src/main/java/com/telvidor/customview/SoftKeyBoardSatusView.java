/*
 * Relies only on onSizeChanged: the first sizing, when the old width or height is 0, is ignored,
 * and every later change is reported through keyBoardStatus before the threshold check.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 检测软键盘的View（放在窗口会随键盘缩小的布局里，铺满）：键盘弹出时它变矮，收起时变高。
 * 高度变化超过 100 像素时，把键盘的高度报给 SoftkeyBoardListener。
 */
public class SoftKeyBoardSatusView extends LinearLayout {

	private static final int CHANGE_SIZE = 100;

	public interface SoftkeyBoardListener {
		/** 每次大小变化：新的宽、高和原来的宽、高 */
		void keyBoardStatus(int w, int h, int oldw, int oldh);

		/** 键盘弹出，参数是键盘的高度 */
		void keyBoardVisable(int softKeybardHeight);

		/** 键盘收起 */
		void keyBoardInvisable(int softKeybardHeight);
	}

	private SoftkeyBoardListener mListener;

	public SoftKeyBoardSatusView(Context context) {
		super(context);
	}

	public SoftKeyBoardSatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mListener == null || oldw == 0 || oldh == 0) {
			return;
		}
		mListener.keyBoardStatus(w, h, oldw, oldh);
		// Shrinking by more than CHANGE_SIZE counts as the keyboard opening, and growing by more
		// counts as it closing; for example, old height 1800 and new height 1100 report 700 as
		// shown. Changes of 100 pixels or less report only keyBoardStatus.
		if (oldh - h > CHANGE_SIZE) {
			mListener.keyBoardVisable(oldh - h);
		} else if (h - oldh > CHANGE_SIZE) {
			mListener.keyBoardInvisable(h - oldh);
		}
	}
}
