/*
 * Connects four text buttons on the listening playback screen to their actions: a sleep timer
 * dialog, a shield toggle, a more-options dialog and a scene picker. Settings are read once from
 * WalkmanSettings storage in the constructor and kept in one mutable WalkmanSettings object that
 * the dialogs update. Speed, interval, repeat count, play flags and scene are written back to
 * storage, while the shield toggle only changes memory; each change is pushed to the
 * ControlListener. Callers construct it, call bindView before any click arrives, set a listener,
 * and call cancelPending to drop a pending timer callback.
 */
package app.walkman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanV3DialogMoreBinding;
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog;

import app.soundscape.SoundscapeSelectorView;
import app.soundscape.WalkmanMoreDialogView;
import walkman.logging.WalkmanTracker;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 听力播放页控制器
 */
public class WalkmanDialogController implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * May stay null; every notify path checks for null, so changes made before setListener are
     * simply not reported.
     */
    private WalkmanDialogController.ControlListener listener;
    private final WalkmanParams params;
    private final WalkmanSettings settings;
    private final Context context;

    /**
     * Bound to the main looper, so the sleep-timer callback runs on the UI thread; only that
     * callback is posted here, which lets cancelPending clear the whole queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The three dialogs are created lazily on first use and then reused, so their initial
     * selections reflect the settings at first opening only.
     */
    private SoundscapeSelectorView sceneDialog;
    private WalkmanMoreDialogView moreDialog;
    private SleepTimerDialog timeOffDialog;
    private TextView shieldText;
    private TextView timerText;
    private TextView moreText;
    private TextView sceneText;

    public WalkmanDialogController(Context context, WalkmanParams params) {
        this.context = context;
        this.params = params;
        // Runs after context and params are assigned, since createSettings reads both.
        settings = createSettings();
    }

    public void setListener(WalkmanDialogController.ControlListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before clicks can reach onClick; the four views it finds are compared by identity
     * there.
     */
    public void bindView(View view) {
        findViews(view);
        initEmpty();
        timerText.setOnClickListener(this);
        shieldText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        sceneText.setOnClickListener(this);
    }

    private void findViews(View root) {
        timerText = root.findViewById(WalkmanViewIds.tv_timer);
        shieldText = root.findViewById(WalkmanViewIds.tv_shield);
        moreText = root.findViewById(WalkmanViewIds.tv_more);
        sceneText = root.findViewById(WalkmanViewIds.tv_scene);
    }

    private void initEmpty() {
    }

    private WalkmanSettings createSettings() {
        WalkmanSettings settings = new WalkmanSettings();
        settings.vocabSpell = WalkmanSettings.isVocabSpell(context);
        settings.playExampleAudio = WalkmanSettings.isPlayExampleAudio(context);
        // Timer selection starts at 0 on every construction rather than being read from storage; 0
        // means no timer, as onTimeSelected schedules nothing for it.
        settings.selectMode = 0;
        // Shield, interval, repeat count and speed are stored per listenModeV3, so each mode keeps
        // its own values.
        settings.playSenseShield = WalkmanSettings.isShielded(context, params.listenModeV3);
        settings.vocabLongInterval = WalkmanSettings.isVocabLongInterval(context);
        settings.vocabIntervalTime = WalkmanSettings.getVocabIntervalTime(context, params.listenModeV3);
        settings.vocabRepeatCount = WalkmanSettings.getVocabRepeatCount(context, params.listenModeV3);
        settings.playSpeed = WalkmanSettings.getPlaySpeed(context, params.listenModeV3);
        settings.playFlags = WalkmanSettings.getPlayFlags(context);
        settings.sleepScene = WalkmanSettings.getSleepScene(context);
        return settings;
    }

    @NotNull
    public WalkmanSettings getSettings() {
        return settings;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views are matched by reference; a click on any other view changes nothing but is still
        // reported to the auto-tracking helper.
        if (v == timerText) {
            showTimeOffDialog();
        } else if (v == shieldText) {
            // The shield toggle is only flipped in memory and sent to the listener; unlike the
            // other options it is not written back to WalkmanSettings.
            settings.playSenseShield = !settings.playSenseShield;
            notifySettingsChanged();
        } else if (v == moreText) {
            showMoreDialog();
        } else if (v == sceneText) {
            showSceneDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        notifySettingsChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private void showSceneDialog() {
        if (sceneDialog == null) {
            createSceneDialog();
        }
        sceneDialog.show();
    }

    private void showMoreDialog() {
        if (moreDialog == null) {
            createMoreDialog();
        }
        moreDialog.show();
        String tag = "";
        // Maps listenModeV3 to a tracking tag: 2 english_dictation, 3 chinese_dictation, 4 sleep,
        // 5 free, 6 ai; any other mode sends an empty tag.
        if (params.listenModeV3 == 2) {
            tag = "english_dictation";
        } else if (params.listenModeV3 == 3) {
            tag = "chinese_dictation";
        } else if (params.listenModeV3 == 4) {
            tag = "sleep";
        } else if (params.listenModeV3 == 5) {
            tag = "free";
        } else if (params.listenModeV3 == 6) {
            tag = "ai";
        }
        WalkmanTracker.trackWalkmanSetClick(tag);
    }

    private void showTimeOffDialog() {
        if (timeOffDialog == null) {
            createTimeOffDialog();
        }
        timeOffDialog.show();
    }

    private void notifySettingsChanged() {
        if (listener != null) {
            listener.onSettingsChanged(settings);
        }
    }

    /**
     * Removes the pending sleep-timer callback, if any, so onTimerFinished will not fire.
     */
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    private void createTimeOffDialog() {
        timeOffDialog = new SleepTimerDialog(context, WalkmanLayoutIds.biz_words_walkman_v3_dialog_time_off);
        timeOffDialog.selectMinutes(settings.selectMode);
        timeOffDialog.setListener(new SleepTimerDialog.TimeSelectListener() {
            @Override
            public void onTimeSelected(int minutes) {
                settings.selectMode = minutes;
                // Any earlier timer is cancelled first, so choosing again restarts the countdown
                // and choosing 0 turns it off.
                handler.removeCallbacksAndMessages(null);
                if (minutes > 0) {
                    // The delay is minutes times 60000 ms; for example, 30 minutes gives 1,800,000
                    // ms before onTimerFinished.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onTimerFinished();
                            }
                        }
                    }, minutes * 60000);
                }
                timeOffDialog.dismiss();
            }
        });
    }

    private void createMoreDialog() {
        BizWordsWalkmanV3DialogMoreBinding binding = BizWordsWalkmanV3DialogMoreBinding.inflate(LayoutInflater.from(context));
        moreDialog = new WalkmanMoreDialogView(context, binding);
        // Interval options show in modes 2, 3 and 6, repeat options in every mode but 6, and
        // play-content options only in mode 5.
        moreDialog.setIntervalVisible(params.listenModeV3 == 2 ||
                params.listenModeV3 == 3
                || params.listenModeV3 == 6);
        moreDialog.setRepeatVisible(!(params.listenModeV3 == 6));
        moreDialog.setPlayContentVisible(params.listenModeV3 == 5);
        moreDialog.selectInterval(settings.vocabIntervalTime);
        moreDialog.selectRepeatCount(settings.vocabRepeatCount);
        moreDialog.selectSpeed(settings.playSpeed);
        moreDialog.setShowList(settings.playFlags);
        moreDialog.setListener(new WalkmanMoreDialogView.OnPlayOptionChangeListener() {
            @Override
            public void onSpeedChanged(float value) {
                // Each option callback updates memory, persists the value (per mode where the
                // setter takes listenModeV3) and then notifies the listener.
                settings.playSpeed = value;
                WalkmanSettings.setPlaySpeed(context, value, params.listenModeV3);
                notifySettingsChanged();
            }

            @Override
            public void onIntervalChanged(int value) {
                settings.vocabIntervalTime = value;
                WalkmanSettings.setVocabIntervalTime(context,value,params.listenModeV3);
                notifySettingsChanged();
            }

            @Override
            public void onShowListChanged(List<Boolean> showList) {
                settings.playFlags = showList;
                WalkmanSettings.setPlayFlags(context, showList);
                notifySettingsChanged();
            }

            @Override
            public void onRepeatChanged(int value) {
                settings.vocabRepeatCount = value;
                WalkmanSettings.setVocabRepeatCount(context,value,params.listenModeV3);
                notifySettingsChanged();
            }

        });
    }

    private void createSceneDialog() {
        sceneDialog = new SoundscapeSelectorView(context,
                WalkmanLayoutIds.biz_words_walkman_v3_dialog_choose_scene);
        sceneDialog.setSceneSelectedListener(new SoundscapeSelectorView.SceneSelectedListener() {
            @Override
            public void onSceneSelected(int scene) {
                // The chosen scene is tracked, saved and reported; it is not stored per mode.
                settings.sleepScene = scene;
                WalkmanTracker.trackWalkmanBgmChoose(scene);
                WalkmanSettings.setSleepScene(context, scene);
                notifySettingsChanged();
            }
        });
    }

    /**
     * onSettingsChanged receives the same shared settings object each time, so a listener that
     * keeps it sees later changes too.
     */
    public interface ControlListener {

        /**
         * 定时器计时结束
         */
        void onTimerFinished();

        /**
         * 选项更改
         *
         * @param settings 选项更改的结果回调。
         */
        void onSettingsChanged(WalkmanSettings settings);
    }
}
