/*
 * Counts a whole number of seconds down to zero on the main thread, showing it as
 * hours:minutes:seconds. The one Runnable reposts itself each second while mRunning is true.
 * Reaching zero clears mRunning and calls the ItemReset listener once; stopRun removes any pending
 * tick.
 */
package com.telvidor.myView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时的TextView：setTimes({时, 分, 秒}) 设置剩下的时间，beginRun() 后每秒减一秒并显示为
 * "时:分:秒"（例如 "47:00:00"）；到 0 时停止并调用 ItemReset.IsReset()。
 */
public class TimerTextView extends TextView {

    /**
     * 倒计时结束的回调
     */
    public interface ItemReset {
        void IsReset();
    }

    /**
     * Bound to the main looper, so ticks and setText run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSecondsLeft;
    private boolean mRunning;
    private ItemReset mItemReset;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Covers a tick already running when stopRun was called.
            if (!mRunning) {
                return;
            }
            if (mSecondsLeft > 0) {
                mSecondsLeft--;
            }
            showTime();
            // A timer started at 0 shows 00:00:00 on its first tick and calls the listener right
            // away.
            if (mSecondsLeft <= 0) {
                mRunning = false;
                if (mItemReset != null) {
                    mItemReset.IsReset();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param times {时, 分, 秒}
     */
    public void setTimes(long[] times) {
        // Expects at least three entries. Example: {47, 0, 0} gives 169200 seconds, shown as
        // "47:00:00".
        mSecondsLeft = times[0] * 3600 + times[1] * 60 + times[2];
        showTime();
    }

    public void setItemReset(ItemReset itemReset) {
        mItemReset = itemReset;
    }

    /**
     * 开始倒计时（已经在走时不会重复开始）
     */
    public void beginRun() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        // The first tick comes one second after the call, so the starting value stays on screen
        // for that second.
        mHandler.postDelayed(mTick, 1000);
    }

    public void stopRun() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void showTime() {
        long h = mSecondsLeft / 3600;
        long m = mSecondsLeft % 3600 / 60;
        // Example: 3725 seconds gives 1 h, 2 min, 5 s, shown "01:02:05"; hours are not wrapped at
        // 24.
        long s = mSecondsLeft % 60;
        setText(String.format(Locale.US, "%02d:%02d:%02d", h, m, s));
    }
}
