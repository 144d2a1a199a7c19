/*
 * Holds the walkman's live settings snapshot and applies changes that come from the more-options
 * dialog, the sleep timer and toggle buttons. The constructor loads the snapshot once from
 * WalkmanSettings, using the listen mode in params. Each dialog callback then updates the matching
 * field, saves it to preferences under that same mode, and notifies the registered listener with
 * the shared snapshot object. The sleep timer callback only updates the snapshot and schedules a
 * one-shot onTimerExpired on the main thread, which cancelPending removes.
 */
package app.walkman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams;
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog;
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WalkmanSettingsController implements CompoundButton.OnCheckedChangeListener {

    private final Context context;
    private final WalkmanParams params;
    private final WalkmanSettings settings;
    private SettingsListener settingsListener;
    /**
     * Bound to the main looper, so the timer callback runs on the main thread whichever thread set
     * the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface SettingsListener {
        void onSettingsChanged(WalkmanSettings settings);
        void onTimerExpired();
    }

    public WalkmanSettingsController(Context context, WalkmanParams params) {
        this.context = context;
        this.params = params;
        // Field initializers, including the two listener objects, run before this line. Those
        // listeners read context and params only when they are called.
        this.settings = buildSettings();
    }

    private WalkmanSettings buildSettings() {
        WalkmanSettings s = new WalkmanSettings();
        s.vocabSpell = WalkmanSettings.isVocabSpell(context);
        s.playExampleAudio = WalkmanSettings.isPlayExampleAudio(context);
        // Starts at 0 on every construction, because it is not loaded from stored preferences.
        s.selectMode = 0;
        s.niceWordShield = WalkmanSettings.isNiceWordShielded(context);
        s.niceExampleShield = WalkmanSettings.isNiceExampleShielded(context);
        s.vocabLongInterval = WalkmanSettings.isVocabLongInterval(context);
        s.vocabIntervalTime = WalkmanSettings.getVocabIntervalTime(context, params.listenModeV3);
        s.vocabRepeatCount = WalkmanSettings.getVocabRepeatCount(context, params.listenModeV3);
        s.playSpeed = WalkmanSettings.getPlaySpeed(context, params.listenModeV3);
        // Listen mode 7 reads the film play flags, and onContentChanged writes them back using the
        // same test.
        if (params.listenModeV3 == 7) {
            s.playFlags = WalkmanSettings.getFilmPlayFlags(context);
        } else {
            s.playFlags = WalkmanSettings.getPlayFlags(context);
        }
        s.sleepScene = WalkmanSettings.getSleepScene(context);
        s.niceSleepScene = WalkmanSettings.getNiceSleepScene(context);
        return s;
    }

    private void notifyChanged() {
        if (settingsListener != null) {
            // The same mutable object is passed every time, not a copy. With no listener
            // registered, a change is still saved but is not reported.
            settingsListener.onSettingsChanged(settings);
        }
    }

    @NotNull
    public WalkmanSettings getSettings() {
        // Returns the live object that the callbacks change.
        return settings;
    }

    public WalkmanNiceMoreDialogView.WalkmanNiceListener getNiceMoreListener() {
        return niceMoreListener;
    }

    public SleepTimerDialog.TimeSelectListener getTimerListener() {
        return timerListener;
    }

    public void cancelPending() {
        // Removes every pending callback on this handler, which in this class means only the sleep
        // timer.
        handler.removeCallbacksAndMessages(null);
    }

    public void setSettingsListener(SettingsListener listener) {
        this.settingsListener = listener;
    }

    private final WalkmanNiceMoreDialogView.WalkmanNiceListener niceMoreListener = new WalkmanNiceMoreDialogView.WalkmanNiceListener() {
        @Override
        public void onSpeedChanged(float speed) {
            WalkmanSettingsController.this.settings.playSpeed = speed;
            WalkmanSettings.setPlaySpeed(context, speed, params.listenModeV3);
            notifyChanged();
        }

        @Override
        public void onIntervalChanged(int interval) {
            WalkmanSettingsController.this.settings.vocabIntervalTime = interval;
            WalkmanSettings.setVocabIntervalTime(context, interval, params.listenModeV3);
            notifyChanged();
        }

        @Override
        public void onContentChanged(List<Boolean> playFlags) {
            WalkmanSettingsController.this.settings.playFlags = playFlags;
            // Written back to the keys that buildSettings read them from.
            if (params.listenModeV3 == 7) {
                WalkmanSettings.setFilmPlayFlags(context, playFlags);
            } else {
                WalkmanSettings.setPlayFlags(context, playFlags);
            }
            notifyChanged();
        }

        @Override
        public void onRepeatChanged(int repeat) {
            WalkmanSettingsController.this.settings.vocabRepeatCount = repeat;
            WalkmanSettings.setVocabRepeatCount(context, repeat, params.listenModeV3);
            notifyChanged();
        }
    };

    private final SleepTimerDialog.TimeSelectListener timerListener = new SleepTimerDialog.TimeSelectListener() {
        @Override
        public void onTimeSelected(int time) {
            WalkmanSettingsController.this.settings.selectMode = time;
            // Choosing a new time replaces any earlier timer instead of adding a second one.
            handler.removeCallbacksAndMessages(null);
            // A time of 0 or less only cancels the timer. Example: 30 schedules the callback after
            // 30 * 60 * 1000 = 1,800,000 ms.
            if (time > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is looked up when the timer fires, so a listener set or
                        // cleared after scheduling still takes effect.
                        if (settingsListener != null) {
                            settingsListener.onTimerExpired();
                        }
                    }
                }, time * 60 * 1000);
            }
        }
    };

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only reports the current snapshot; this controller does not store the checked state.
        notifyChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
