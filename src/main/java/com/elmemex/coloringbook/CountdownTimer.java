package com.elmemex.coloringbook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down on the main thread, calling onTick every 100 ms and onFinish at the end. The owner
 * starts and cancels it through its fields while holding its lock.
 */
public abstract class CountdownTimer {
    public static final long TICK = 100;
    public final long millisInFuture;
    public long stopTimeInFuture;
    public boolean cancelled = false;
    public final Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (cancelled) return;
                long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    onFinish();
                    return;
                }
                onTick(left);
                if (!cancelled) sendMessageDelayed(obtainMessage(1), Math.min(TICK, left));
            }
        }
    };

    public CountdownTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public void onFinish() {
    }
}
