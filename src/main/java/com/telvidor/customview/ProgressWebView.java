/*
 * Wraps the SDK WebView so that one WebChromeClient, installed at construction, drives an optional
 * external ProgressBar. A GestureDetector fed from onTouchEvent turns long horizontal flings into
 * listener calls. Both callbacks read fields that callers set afterwards, so the bar and the
 * listener can be attached or replaced at any time. While either field is null, its callback does
 * nothing.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.tencent.smtt.sdk.WebChromeClient;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

/**
 * 带加载进度条的WebView：setProgressbar 给的进度条显示加载进度，加载完隐藏。
 * 左右快速滑动时调用 LetfRightListener：手指向右滑调用 left()（返回），向左滑调用 right()。
 */
public class ProgressWebView extends WebView {

	/**
	 * 左右滑动的回调
	 */
	public interface LetfRightListener {
		void left();

		void right();
	}

	private ProgressBar mProgressBar;

	private LetfRightListener mLeftRightListener;

	private GestureDetector mGestureDetector;

	public ProgressWebView(Context context) {
		super(context);
		init(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Progress of 100 or more hides the bar, and any lower value shows it again, so a new page
		// load after a finished one brings the bar back.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (mProgressBar != null) {
					if (newProgress >= 100) {
						mProgressBar.setVisibility(View.GONE);
					} else {
						mProgressBar.setVisibility(View.VISIBLE);
						mProgressBar.setProgress(newProgress);
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Without a listener, or without both events, the fling is left unconsumed so the
				// page keeps its normal scrolling.
				if (mLeftRightListener == null || e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// 横向滑动超过 1/4 宽度，并且比竖向多一倍
				if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > 2 * Math.abs(dy)) {
					// Example: on a 1080-pixel-wide view a fling needs |dx| over 270; dx 400 with
					// dy 150 passes (400 > 300), while dx 400 with dy 250 fails. Positive dx is a
					// rightward finger move and calls left().
					if (dx > 0) {
						mLeftRightListener.left();
					} else {
						mLeftRightListener.right();
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 设置显示加载进度的进度条
	 */
	public void setProgressbar(ProgressBar progressBar) {
		// Max is fixed at 100 so newProgress values map straight onto the bar.
		mProgressBar = progressBar;
		if (mProgressBar != null) {
			mProgressBar.setMax(100);
		}
	}

	public void setOnLeftRightListener(LetfRightListener listener) {
		mLeftRightListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the event on which the detector reports a handled fling is withheld from the
		// WebView; all others still reach super.onTouchEvent.
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
