package com.solvilix.biz.exam.training.common.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts an exam's remaining seconds down to zero on the main thread. The clock is checked every
 * intervalMillis and a tick is reported each time the remaining whole seconds change, so the count
 * follows the real time even when a check comes late.
 */
public class ExamCountDownTimer {

    public interface TimerCallback {
        void onReady();

        void onTick(int seconds);

        void onStart();

        void onPause();

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMillis;
    private final TimerCallback callback;
    private int totalSeconds;
    private int remainSeconds;
    /** Remaining seconds and clock time when the current run began. */
    private int runStartRemain;
    private long runStartTime;
    private boolean running;
    private boolean ready;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int elapsed = (int) ((SystemClock.elapsedRealtime() - runStartTime) / 1000);
            int remain = Math.max(0, runStartRemain - elapsed);
            if (remain != remainSeconds) {
                remainSeconds = remain;
                callback.onTick(remain);
            }
            if (remain == 0) {
                running = false;
                callback.onFinish();
                return;
            }
            handler.postDelayed(this, intervalMillis);
        }
    };

    public ExamCountDownTimer(int totalSeconds, long intervalMillis, TimerCallback callback) {
        this.totalSeconds = totalSeconds;
        this.remainSeconds = totalSeconds;
        this.intervalMillis = intervalMillis;
        this.callback = callback;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    /**
     * The remaining seconds now.
     */
    public int getCurrent() {
        if (!running) {
            return remainSeconds;
        }
        int elapsed = (int) ((SystemClock.elapsedRealtime() - runStartTime) / 1000);
        return Math.max(0, runStartRemain - elapsed);
    }

    /**
     * Starts counting from the remaining seconds set last; a timer already running is restarted
     * from there.
     */
    public void start() {
        handler.removeCallbacks(check);
        if (!ready) {
            ready = true;
            callback.onReady();
        }
        run();
    }

    /**
     * Stops counting and keeps the remaining seconds.
     */
    public void stop() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(check);
        remainSeconds = getCurrent();
        running = false;
        callback.onPause();
    }

    /**
     * Goes on from the remaining seconds that stop kept.
     */
    public void resume() {
        if (running) {
            return;
        }
        run();
    }

    private void run() {
        running = true;
        runStartRemain = remainSeconds;
        runStartTime = SystemClock.elapsedRealtime();
        callback.onStart();
        callback.onTick(remainSeconds);
        if (remainSeconds <= 0) {
            running = false;
            callback.onFinish();
            return;
        }
        handler.postDelayed(check, intervalMillis);
    }
}
