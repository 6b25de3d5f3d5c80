/*
 * Click listener that passes a click on to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME milliseconds have passed since the last accepted click. Dropped clicks do
 * not restart the window.
 */
package com.telvidor.base;

import android.view.View;

import java.util.Calendar;

/**
 * 禁止用户快速点击X毫秒后才能执行OnClick
 * 防止快速点击时重复执行onClick中的方法
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With the last accepted click at 5000 ms, a click at 5800 is dropped and one at 6001
        // passes. The first click always passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View view);
}
