package com.telvidor.tool;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches a comment box between the soft keyboard and the emoji panel: a tap on the emoji button
 * shows the panel in the keyboard's place (or the keyboard again), a tap in the text field brings
 * the keyboard back.
 */
public class EmotionKeyboardSwitchHelper {

    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private View mContentView;
    private EditText mEditText;
    private View mEmotionLayout;
    private int mContentHeight;
    private boolean mLocked;

    private EmotionKeyboardSwitchHelper(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboardSwitchHelper with(Activity activity) {
        return new EmotionKeyboardSwitchHelper(activity);
    }

    /**
     * @param contentView   the view above the input, kept the same height while the two switch
     * @param editText      the text field
     * @param emotionButton the button that switches
     * @param emotionLayout the emoji panel
     */
    public EmotionKeyboardSwitchHelper bind(View contentView, EditText editText, View emotionButton, View emotionLayout) {
        mContentView = contentView;
        mEditText = editText;
        mEmotionLayout = emotionLayout;
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockContentHeight();
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                } else {
                    showEmotionLayout();
                }
                unlockContentHeightDelayed();
            }
        });
        return this;
    }

    private void showEmotionLayout() {
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            showSoftInput();
        }
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** Fixes the content view's height so that it doesn't jump while keyboard and panel swap. */
    private void lockContentHeight() {
        if (mContentView == null || mContentView.getLayoutParams() == null) {
            return;
        }
        if (!mLocked) {
            mContentHeight = mContentView.getLayoutParams().height;
            mLocked = true;
        }
        mContentView.getLayoutParams().height = mContentView.getHeight();
        mContentView.requestLayout();
    }

    private void unlockContentHeightDelayed() {
        if (mContentView == null || mContentView.getLayoutParams() == null) {
            return;
        }
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.getLayoutParams().height = mContentHeight;
                mLocked = false;
                mContentView.requestLayout();
            }
        }, 200L);
    }
}
