/*
 * Runs as a bound service that wraps one ExamCountDownTimer and forwards its events to a single
 * TimerListener. A client binds, obtains the service through TimerBinder.getService, calls
 * setListener, then calls startTimer. stopTimer and resumeTimer act on the timer that startTimer
 * creates, so they depend on startTimer having run first. The timer is built on the first
 * startTimer call and reused afterwards, with its remaining and total seconds reset on each call.
 * onDestroy drops the listener before stopping the timer, so any callback raised while stopping
 * finds no listener.
 */
package com.solvilix.biz.exam.training.training.thiz.timer.service;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.biz.exam.training.common.helper.ExamCountDownTimer;
import com.solvilix.lib.anr.mt.MethodTrace;

public class ExamTimerService extends android.app.Service {

    /**
     * Interface for clients that bind
     */
    private TimerBinder binder;

    /**
     * Null until the first startTimer call builds it; it is then reused for the life of the
     * service.
     */
    private ExamCountDownTimer countDownTimer;

    private TimerListener listener;

    public ExamTimerService() {
        MethodTrace.enter(9002);
        // Binder given to clients
        binder = new TimerBinder();
        MethodTrace.exit(9002);
    }

    @Override
    public void onCreate() {
        MethodTrace.enter(9003);
        super.onCreate();
        MethodTrace.exit(9003);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTrace.enter(9004);
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        int startCommand = super.onStartCommand(intent, flags, startId);
        MethodTrace.exit(9004);
        return startCommand;
    }

    @Override
    public void onDestroy() {
        MethodTrace.enter(9005);
        listener = null;
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        super.onDestroy();
        MethodTrace.exit(9005);
    }

    @Override
    public IBinder onBind(Intent intent) {
        MethodTrace.enter(9006);
        MethodTrace.exit(9006);
        return binder;
    }

    /**
     * Reports the timer's current value through the listener's onTick right before stopping, so
     * the client receives the final remaining value. Regular ticks reach the listener as onSecond,
     * not onTick.
     */
    public void stopTimer() {
        MethodTrace.enter(9007);
        if (listener != null) {
            listener.onTick(countDownTimer.getCurrent());
        }
        countDownTimer.stop();
        MethodTrace.exit(9007);
    }

    public void resumeTimer() {
        MethodTrace.enter(9008);
        // Continues the existing timer in place; the count is not reset.
        countDownTimer.resume();
        MethodTrace.exit(9008);
    }

    public void startTimer(int totalSeconds, int remainSeconds) {
        MethodTrace.enter(9009);
        if (countDownTimer == null) {
            // totalSeconds passed here matters only on the first call. Later calls change the
            // total through setTotalSeconds below.
            countDownTimer = new ExamCountDownTimer(totalSeconds, 600, new ExamCountDownTimer.TimerCallback() {
                {
                    MethodTrace.enter(8989);
                    MethodTrace.exit(8989);
                }

                @Override
                public void onReady() {
                    // The ready event is not forwarded to the listener.
                    MethodTrace.enter(8990);
                    MethodTrace.exit(8990);
                }

                @Override
                public void onTick(int seconds) {
                    MethodTrace.enter(8991);
                    if (listener != null) {
                        listener.onSecond(seconds);
                    }
                    MethodTrace.exit(8991);
                }

                @Override
                public void onStart() {
                    MethodTrace.enter(8992);
                    if (listener != null) {
                        listener.onStart();
                    }
                    MethodTrace.exit(8992);
                }

                @Override
                public void onPause() {
                    MethodTrace.enter(8993);
                    if (listener != null) {
                        listener.onPause();
                    }
                    MethodTrace.exit(8993);
                }

                @Override
                public void onFinish() {
                    MethodTrace.enter(8994);
                    if (listener != null) {
                        listener.onFinish();
                    }
                    MethodTrace.exit(8994);
                }
            });
        }
        // Runs on every call, including reuse, before start. For example, startTimer(3600, 1200)
        // after an earlier startTimer(1800, 1800) restarts the same timer with 1200 seconds left
        // out of 3600.
        countDownTimer.setRemainSeconds(remainSeconds);
        countDownTimer.setTotalSeconds(totalSeconds);
        countDownTimer.start();

        MethodTrace.exit(9009);
    }

    /**
     * Holds one listener only: a new call replaces the previous one, and onDestroy sets it to
     * null.
     */
    public void setListener(TimerListener listener) {
        MethodTrace.enter(9010);
        this.listener = listener;
        MethodTrace.exit(9010);
    }

    /**
     * Binder that hands this service out to bound clients.
     */
    public class TimerBinder extends Binder {

        public TimerBinder() {
            MethodTrace.enter(8995);
            MethodTrace.exit(8995);
        }

        public ExamTimerService getService() {
            MethodTrace.enter(8996);
            // Return this instance so clients can call public methods
            ExamTimerService examTimerService = ExamTimerService.this;
            MethodTrace.exit(8996);
            return examTimerService;
        }
    }

    /**
     * onTick is raised only by stopTimer with the value at the moment of stopping; onSecond is
     * raised on each timer tick.
     */
    public interface TimerListener {

        void onStart();

        void onTick(int remainSecond);

        void onPause();

        void onSecond(int remainSecond);

        void onFinish();

    }

    /**
     * Stores remainSecond under the key_count_down extra before the service is bound or started.
     */
    public static Intent createIntent(Context context, int remainSecond) {
        MethodTrace.enter(9011);
        Intent intent = new Intent(context, ExamTimerService.class);
        intent.putExtra("key_count_down", remainSecond);
        MethodTrace.exit(9011);
        return intent;
    }

}
