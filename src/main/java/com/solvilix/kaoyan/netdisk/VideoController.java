/*
 * Builds the on-screen video controls inside a given container and turns user input into
 * ControllerListener calls, while PlaybackListener callbacks update the same controls. Button
 * clicks, seek-bar drags and gestures on the GestureFrameLayout (brightness, volume, position,
 * taps and long press) go out through the listener. Progress comes in through onProgressChanged2
 * and fills the seek bar and time labels. The seeking flag links the two directions: while the
 * user drags, incoming progress stops moving the bar. Speed choices live in one list shared by
 * both speed dialogs, and the control bar hides itself five seconds after the last interaction
 * through a single posted task.
 */
package com.solvilix.kaoyan.netdisk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.kaoyan.R;
import com.solvilix.tools.media.widget.controller.GestureFrameLayout;

import app.fullscreen.PlaybackListener;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VideoController implements PlaybackListener {
    /**
     * This is the activity window, kept so brightness gestures can write a per-window brightness
     * override rather than the system setting.
     */
    private Window window;
    /**
     * Seven choices are built in bindViews with 1X selected. Both dialogs' adapters and
     * selectSpeed work on this same list, so the selection carries over from one dialog to the
     * next.
     */
    private List<SpeedOption> speedOptions;
    private AudioManager audioManager;
    private final Context context;
    private final Activity activity;
    private final ViewGroup container;
    private final View rootView;
    private final View controllerContainer;
    private AppCompatCheckBox playButton;
    private AppCompatSeekBar seekBar;
    private TextView speedText;
    private TextView currentTimeText;
    private TextView durationText;
    /**
     * Backing buffer for formatter; formatTime clears it before each use because the Formatter
     * appends to it.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private ControllerListener listener;
    private AppCompatImageView speedButton;
    private AppCompatCheckBox fullScreenCheckBox;
    private GestureFrameLayout gestureLayout;
    /**
     * The last duration passed to onProgressChanged2, which formatTime reads as milliseconds; it
     * stays 0 until the first progress call.
     */
    private long duration = 0L;
    /**
     * True while the user drags the seek bar or a position gesture is in progress.
     * onProgressChanged2 then leaves the bar, gesture position and time labels alone, so playback
     * ticks do not fight the drag.
     */
    private boolean seeking = false;

    /**
     * Kept in a field so setFullScreenChecked can detach and reattach this exact instance.
     */
    private final CompoundButton.OnCheckedChangeListener fullScreenChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null)
                listener.onFullScreenChanged(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    };

    /**
     * Inflates the control layout, attaches it to the container, then wires views before gestures.
     * bindViews must run first because it creates the formatter and seek bar that the gesture
     * callbacks use.
     */
    public VideoController(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.context = activity;
        this.container = container;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_video_controller, container, false);
        controllerContainer = rootView.findViewById(R.id.layout_controller_container);
        container.addView(rootView);
        bindViews();
        setupGestures();
    }

    /**
     * Shows the speed list in a four-column bottom sheet; picking an entry applies it and closes
     * the sheet.
     */
    private void showSpeedBottomSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // On screens no wider than the width270 dimension the sheet keeps its default
                // size; on wider screens the window is narrowed to that width and stretched to
                // full height.
                if (getContext().getResources().getDisplayMetrics().widthPixels <=
                        getContext().getResources().getDimension(R.dimen.width270)) {
                    return;
                }
                int width = (int) getContext().getResources().getDimension(R.dimen.width270);
                Window window = getWindow();
                if (window != null) {
                    window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        };
        View sheet = LayoutInflater.from(context).inflate(R.layout.layout_video_speed_bottom_dialog, null);
        RecyclerView rv = sheet.findViewById(R.id.rv_speed);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        int spacing = (int) context.getResources().getDimension(R.dimen.width6);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spacing goes to the right of every column except the last, and below every row
                // except the one numbered itemCount / 4. With the seven options, position 3 is in
                // the last column and gets no right gap, and positions 4 to 6 sit in row 1, which
                // equals 7 / 4, so they get no bottom gap.
                int spanCount = 4;
                int position = parent.getChildLayoutPosition(view);
                int itemCount = state.getItemCount();
                int row = position / spanCount;
                outRect.set(0,
                        0,
                        position % spanCount == spanCount - 1 ? 0 : spacing,
                        row == itemCount / spanCount ? 0 : spacing);
            }
        });
        // Mode 0 gives the bottom-sheet row layout with its selected background.
        SpeedOptionAdapter adapter = new SpeedOptionAdapter(context, speedOptions, 0);
        adapter.setOnSpeedClickListener(new SpeedOptionAdapter.OnSpeedClickListener() {
            @Override
            public void onSpeedClick(SpeedOption option) {
                selectSpeed(option);
                dialog.dismiss();
            }
        });
        rv.setAdapter(adapter);
        dialog.setContentView(sheet);
        dialog.show();
    }

    /**
     * Full-screen variant: a transparent, full-window dialog with a horizontal speed row. Tapping
     * the background area closes it without changing the speed.
     */
    private void showSpeedFullScreenDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheet = LayoutInflater.from(context).inflate(R.layout.layout_video_speed_full_screen_dialog, null);
        sheet.findViewById(R.id.layout_speed_dialog_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        RecyclerView rv = sheet.findViewById(R.id.rv_speed);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        final int spacing = (int) context.getResources().getDimension(R.dimen.width6);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the first gets a left gap, so gaps appear only between items.
                int position = parent.getChildLayoutPosition(view);
                outRect.set(position == 0 ? 0 : spacing,
                        0,
                        0,
                        0);
            }
        });
        SpeedOptionAdapter adapter = new SpeedOptionAdapter(context, speedOptions, 1);
        adapter.setOnSpeedClickListener(new SpeedOptionAdapter.OnSpeedClickListener() {
            @Override
            public void onSpeedClick(SpeedOption option) {
                selectSpeed(option);
                dialog.dismiss();
            }
        });
        rv.setAdapter(adapter);
        dialog.setContentView(sheet);
        // The layout is set after setContentView so the window fills the screen, and the
        // transparent background lets the layout's own background show through.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    /**
     * Renders a time in milliseconds as mm:ss, or as h:mm:ss once it reaches an hour; negative
     * times show as zero.
     */
    private String formatTime(long time) {
        if (time < 0)
            time = 0;
        // Adding 500 rounds to the nearest second. For example, 59,500 ms becomes 60 s and prints
        // 01:00, and 3,661,499 ms becomes 3661 s, which prints 1:01:01.
        long totalSeconds = (time + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Formatter appends to formatBuilder, so without this reset each call would return all
        // earlier results joined together.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Finds the control views, sets their click and drag handlers, creates the formatter and the
     * speed list, and hooks up the full-screen checkbox.
     */
    private void bindViews() {
        playButton = rootView.findViewById(R.id.btn_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null)
                    listener.onPlayPauseClick();
                // Each tap on play restarts the five-second hide timer.
                showControllerTemporarily();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        seekBar = rootView.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the labels here; progress set from code comes through
                // onProgressChanged2, which updates the labels itself.
                if (fromUser) {
                    // update time text.
                    updateTime(progress, duration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the hide timer so the controls stay up for the whole drag.
                seeking = true;
                cancelHide();
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent once, when the finger lifts, rather than on every progress
                // change.
                seeking = false;
                if (listener != null)
                    listener.onSeek(seekBar.getProgress());
                showControllerTemporarily();
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        currentTimeText = rootView.findViewById(R.id.tv_current_time);
        durationText = rootView.findViewById(R.id.tv_duration);

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        speedButton = rootView.findViewById(R.id.btn_speed);
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The checkbox state decides which dialog to use: the full-screen dialog when
                // checked, and the bottom sheet otherwise.
                boolean isFullScreen = fullScreenCheckBox.isChecked();
                // Unlike the speed label's handler below, this handler also reports the click
                // through the tracker.
                KaoyanBaiduVideoTracker.trackSpeedButtonClick(null);
                if (isFullScreen) {
                    showSpeedFullScreenDialog();
                } else {
                    showSpeedBottomSheet();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        speedText = rootView.findViewById(R.id.tv_speed);
        // This label is shown in place of the speed button when a speed other than 1X is active,
        // and it opens the same dialogs.
        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                boolean isFullScreen = fullScreenCheckBox.isChecked();
                if (isFullScreen) {
                    showSpeedFullScreenDialog();
                } else {
                    showSpeedBottomSheet();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The order here is the display order; 1X starts selected to match normal playback.
        speedOptions = new ArrayList<>();
        speedOptions.add(new SpeedOption(0.5f, "0.5X", false));
        speedOptions.add(new SpeedOption(0.75f, "0.75X", false));
        speedOptions.add(new SpeedOption(1.f, "1X", true));
        speedOptions.add(new SpeedOption(1.25f, "1.25X", false));
        speedOptions.add(new SpeedOption(1.5f, "1.5X", false));
        speedOptions.add(new SpeedOption(2.f, "2X", false));
        speedOptions.add(new SpeedOption(3.f, "3X", false));

        fullScreenCheckBox = rootView.findViewById(R.id.btn_full_screen);
        fullScreenCheckBox.setOnCheckedChangeListener(fullScreenChangeListener);
    }

    /**
     * Seeds the gesture layout with the current brightness and music volume, then maps its
     * gestures onto window brightness, stream volume, seeking and control visibility.
     */
    private void setupGestures() {
        gestureLayout = rootView.findViewById(R.id.layout_gesture);

        // brightness
        window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness = lp.screenBrightness;
        // Without a window override, the system setting on its 0 to 255 scale is read instead and
        // turned into a fraction. A setting of 128 gives about 0.5, which becomes 50 on the
        // gesture's 0 to 100 scale.
        if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            brightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, -1) / 255f;
        }
        gestureLayout.setBrightMax(100);
        gestureLayout.setBrightness((int) (brightness * 100));

        // volume
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Volume gestures work in the stream's own index range, so their values can be passed to
        // setStreamVolume unchanged.
        gestureLayout.setVolumeMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        gestureLayout.setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        gestureLayout.setListener(new GestureFrameLayout.GestureListener() {
            @Override
            public void onVolumeChanged(GestureFrameLayout v, int volume, boolean isUnsafe) {
                // Gesture values go straight to the music stream with no flags, so no system
                // volume panel appears; failures from the audio service are ignored.
                int volumeMax = v.getVolumeMax();
                if (volumeMax <= 0)
                    return;
                try {
                    if (audioManager != null)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onVolumeEnd(GestureFrameLayout v, int volume) {

            }

            @Override
            public void onBrightnessChanged(GestureFrameLayout v, int brightness, boolean isUnsafe) {
                int brightMax = v.getBrightMax();
                if (brightMax <= 0)
                    return;
                // Scales the value to 0..1 and clamps it. Brightness 3 of 100 gives 0.03, which is
                // raised to 0.05, so the screen is never set fully dark.
                float percent = brightness * 1f / brightMax;
                if (percent <= 0.05f)
                    percent = 0.05f;
                if (percent >= 1)
                    percent = 1f;
                // Writing screenBrightness on the window attributes affects only this window.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.screenBrightness = percent;
                window.setAttributes(lp);
            }

            @Override
            public void onBrightnessStart(GestureFrameLayout v) {

            }

            // Acts only when isUnsafe is true. It shows the controls, sets seeking so progress
            // updates stop moving the bar, and previews the target time; the actual seek waits for
            // onPositionEnd.
            @Override
            public void onPositionChanged(GestureFrameLayout layout, int position, boolean isUnsafe) {
                if (!isUnsafe)
                    return;
                showController();
                seeking = true;
                seekBar.setProgress(position);
                updateTime(position, duration);
            }

            @Override
            public void onPositionStart(GestureFrameLayout v, int position) {

            }

            @Override
            public void onPositionEnd(GestureFrameLayout v, int position) {
                // Ends the preview state and sends the seek for the gesture's final position.
                seeking = false;
                if (listener != null)
                    listener.onSeek(position);
            }

            @Override
            public void onGestureStart(GestureFrameLayout v) {
                showControllerTemporarily();
            }

            // A tap toggles the controls; showing them also starts the hide timer.
            @Override
            public void onSingleTap(GestureFrameLayout v) {
                if (controllerContainer.getVisibility() == View.VISIBLE)
                    hideController();
                else
                    showController();
            }
        });
        // Long press is only passed on; the listener decides what it means.
        gestureLayout.setIsLongPressEnabled(true);
        gestureLayout.setLongPressListener(new GestureFrameLayout.LongPressListener() {
            @Override
            public void onLongPressStart() {
                if (listener != null)
                    listener.onLongPressStart();
            }

            @Override
            public void onLongPressEnd() {
                if (listener != null)
                    listener.onLongPressEnd();
            }
        });
    }

    /**
     * Clears every flag in the shared list before setting the chosen one, so the list never shows
     * two selections. It then shows the new label and tells the listener the speed.
     */
    private void selectSpeed(SpeedOption option) {
        for (SpeedOption op : speedOptions) {
            op.selected = false;
        }
        option.selected = true;
        speedText.setText(option.label);
        // At 1X, the icon button shows and the label is hidden but still takes up space. At any
        // other speed, the label shows the speed and the button is removed from the layout.
        if (option.speed == 1.f) {
            speedText.setVisibility(View.INVISIBLE);
            speedButton.setVisibility(View.VISIBLE);
        } else {
            speedText.setVisibility(View.VISIBLE);
            speedButton.setVisibility(View.GONE);
        }
        listener.onSpeedChanged(option.speed);
    }

    /**
     * A single shared instance, so removeCallbacks in cancelHide can find and drop a pending hide.
     */
    private Runnable hideControllerTask = new Runnable() {
        @Override
        public void run() {
            hideController();
        }
    };

    /**
     * Cancelling first means only one hide is ever pending, and each interaction pushes it back to
     * five seconds from now.
     */
    private void showControllerTemporarily() {
        cancelHide();
        long delay = 5000;
        controllerContainer.postDelayed(hideControllerTask, delay);
    }

    private void cancelHide() {
        controllerContainer.removeCallbacks(hideControllerTask);
    }

    /**
     * Both labels are rewritten on each call, as two sequential uses of the shared formatter.
     */
    private void updateTime(long time, long duration) {
        currentTimeText.setText(formatTime(time));
        durationText.setText(formatTime(duration));
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the controls and schedules them to hide again after five seconds.
     */
    public void showController() {
        controllerContainer.setVisibility(View.VISIBLE);
        showControllerTemporarily();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        // A pause sets the play button checked and completion clears it; onStart leaves the button
        // as it is.
        playButton.setChecked(true);
    }

    @Override
    public void onComplete() {
        playButton.setChecked(false);
    }

    /**
     * The maximums are updated on every call, even while seeking, so a changed duration reaches
     * the bar and the gesture range; only position updates are skipped while seeking. Values are
     * cast to int for the views.
     */
    @Override
    public void onProgressChanged2(long position, long duration) {
        this.duration = duration;
        if (gestureLayout.getPositionMax() != duration)
            gestureLayout.setPositionMax((int) duration);
        if (seekBar.getMax() != duration)
            seekBar.setMax((int) duration);
        if (seeking)
            return;
        gestureLayout.setPosition((int) position);
        seekBar.setProgress((int) position);
        updateTime(position, duration);
    }

    /**
     * Cancels any pending hide before hiding, so a stale task does not run later.
     */
    public void hideController() {
        cancelHide();
        controllerContainer.setVisibility(View.GONE);
    }

    /**
     * Events the controller sends outward: speed and seek carry the chosen value, and full-screen
     * carries the new checkbox state.
     */
    public interface ControllerListener {
        // 长按 3x 开启
        void onLongPressStart();

        // 长按 3x 关闭
        void onLongPressEnd();

        // 全屏 切换
        void onFullScreenChanged(boolean isFullScreen);

        // 播放 | 暂停 切换
        void onPlayPauseClick();

        // 速度 调整
        void onSpeedChanged(float speed);

        // 进度 调整
        void onSeek(long position);
    }

    /**
     * Sets the checkbox from code with its listener removed, so the change does not come back as
     * onFullScreenChanged and re-run the full-screen switch.
     */
    public void setFullScreenChecked(boolean isChecked) {
        fullScreenCheckBox.setOnCheckedChangeListener(null);
        fullScreenCheckBox.setChecked(isChecked);
        fullScreenCheckBox.setOnCheckedChangeListener(fullScreenChangeListener);
    }

    /**
     * An empty implementation, so a caller can override only the callbacks it needs.
     */
    public static class ControllerListenerAdapter implements ControllerListener {

        @Override
        public void onLongPressStart() {

        }

        @Override
        public void onLongPressEnd() {

        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen) {

        }

        @Override
        public void onPlayPauseClick() {

        }

        @Override
        public void onSpeedChanged(float speed) {

        }

        @Override
        public void onSeek(long position) {

        }
    }
}
