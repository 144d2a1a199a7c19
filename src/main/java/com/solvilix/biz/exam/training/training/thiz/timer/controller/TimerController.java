/*
 * Drives a timing screen. init wires the time text and the pause and done buttons, starts from the
 * seconds saved under examId + partId or else from the part's countdown, and binds
 * ExamTimerService. Once the service is bound, the timer starts unless paused or handed in, and
 * its ticks keep remainSeconds and the display current. onPause saves the seconds left until the
 * part is handed in. finishTiming, reached from the done button or the timer's finish, clears
 * them, calls the subclass's onTimingDone and closes the activity. init must run before the other
 * methods, which use the fields it sets.
 */
package com.solvilix.biz.exam.training.training.thiz.timer.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.training.thiz.timer.service.ExamTimerService;

import java.util.Locale;

import prefs.PrefsHelper;

/**
 * Runs the timing screen of a part: counts the part's time down on ExamTimerService, pauses and
 * resumes, and keeps the seconds left under examId + partId so that the intro screen can offer
 * to go on. Handing in, or the time running out, clears them and opens what follows, which each
 * part type chooses in onTimingDone.
 */
public abstract class TimerController {

    protected BizActivity activity;
    protected PartMetaData partMetaData;
    protected SectionMetaData sectionMetaData;
    protected TextView timeView;
    protected Button pauseButton;
    private ExamTimerService timerService;
    /**
     * Seconds left as last reported by the timer, or the starting value until the first tick.
     */
    private int remainSeconds;
    /**
     * True while the pause button has stopped the timer.
     */
    private boolean paused;
    /**
     * Set once by finishTiming; after that, further finishes, saves and timer starts are skipped.
     */
    private boolean done;

    private final ExamTimerService.TimerListener timerListener = new ExamTimerService.TimerListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onTick(int remainSecond) {
            remainSeconds = remainSecond;
            showTime(remainSecond);
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onSecond(int remainSecond) {
            remainSeconds = remainSecond;
            showTime(remainSecond);
        }

        @Override
        public void onFinish() {
            finishTiming();
        }
    };

    private final ServiceConnection timerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            timerService = ((ExamTimerService.TimerBinder) binder).getService();
            timerService.setListener(timerListener);
            // Skipped once handed in or while paused, so a late or repeated connection does not
            // restart the time.
            if (!paused && !done) {
                // Passes the full countdown and the seconds left, e.g. 1800 and a saved 600 to go
                // on with ten minutes left.
                timerService.startTimer(partMetaData.countdown, remainSeconds);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            timerService = null;
        }
    };

    public int getContentLayout() {
        return R.layout.biz_exam_training_activity_timer;
    }

    public void init(BizActivity activity, PartMetaData partMetaData, SectionMetaData sectionMetaData) {
        this.activity = activity;
        this.partMetaData = partMetaData;
        this.sectionMetaData = sectionMetaData;
        timeView = activity.findViewById(R.id.timer_tv_time);
        pauseButton = activity.findViewById(R.id.timer_btn_pause);
        Button doneButton = activity.findViewById(R.id.timer_btn_done);
        // 0 means nothing is saved, and the full countdown is used then.
        int saved = PrefsHelper.getInt(activity, prefsKey(), 0);
        remainSeconds = saved > 0 ? saved : partMetaData.countdown;
        showTime(remainSeconds);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTiming();
            }
        });
        // The intent also carries the starting seconds.
        activity.bindService(ExamTimerService.createIntent(activity, remainSeconds), timerConnection,
                Context.BIND_AUTO_CREATE);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * Leaving the screen keeps the seconds left, so the part can go on later.
     */
    public void onPause() {
        if (!done) {
            // Saved only before handing in, since finishTiming removes the key and a later pause
            // must not write it back.
            PrefsHelper.putInt(activity, prefsKey(), remainSeconds);
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (timerService != null) {
            timerService.setListener(null);
        }
        activity.unbindService(timerConnection);
    }

    protected void togglePause() {
        // Ignored until the timer service binds, so paused and the button keep their state.
        if (timerService == null) {
            return;
        }
        paused = !paused;
        if (paused) {
            timerService.stopTimer();
        } else {
            timerService.resumeTimer();
        }
        // The button text switches between its two labels with the paused state.
        pauseButton.setText(paused ? "继续" : "暂停");
    }

    /**
     * Hands the part in: the seconds left are cleared and the next screen opens.
     */
    protected void finishTiming() {
        if (done) {
            return;
        }
        done = true;
        // A paused timer is already stopped.
        if (timerService != null && !paused) {
            timerService.stopTimer();
        }
        // Cleared before the next screen opens, so the part no longer resumes from the saved time.
        PrefsHelper.remove(activity, prefsKey());
        onTimingDone();
        activity.finish();
    }

    protected abstract void onTimingDone();

    private String prefsKey() {
        // Plain concatenation: examId "e1" and partId "p2" give "e1p2".
        return partMetaData.examId + partMetaData.partId;
    }

    private void showTime(int seconds) {
        // Minutes and seconds, each at least two digits: 125 gives "02:05", and 6000 gives
        // "100:00".
        timeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

}
