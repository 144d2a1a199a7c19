/*
 * Displays study status by delegating to a controller obtained from TelmeNexHolder during
 * construction and bound to this view. Which controller is returned depends on whether the screen
 * counts as compact. Each public update method forwards its arguments to one controller callback;
 * the study config is only stored, and the active and inactive hooks do nothing.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.telmenex.StudyStatusCallbacks;
import app.telmenex.TelmeNexHolder;

import com.solvilix.bay.biz.words.v2.study.init.StudyConfig;

import device.Activatable;

import density.DensityUtil;

public class StudyStatusView extends FrameLayout implements Activatable {

    private StudyStatusCallbacks controller;

    private StudyConfig studyConfig; // 学习配置

    public StudyStatusView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The controller is chosen once, from the screen metrics at construction, and the view
        // registers itself with it; every update method dereferences it.
        controller = TelmeNexHolder.getTelmeNex(isCompactScreen(context));
        controller.bindStatusView(this);
    }

    // Wide screen (at least 540dp) with a height/width ratio below 1.3
    private boolean isCompactScreen(Context context) {
        // Any exception while reading or converting the metrics treats the screen as not compact.
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            width = DensityUtil.px2dp(context, width);
            height = DensityUtil.px2dp(context, height);
            // Example: 600x720 dp gives ratio 1.2, so compact; 600x800 gives 1.33, not compact; a
            // width of 411 dp is never compact.
            float ratio = height / (float) width;
            if (width >= 540 && ratio < 1.3) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void onInactive() {
    }

    public void reset() {
        controller.onComplete();
    }

    public void updateProgress(int index, int wordCount, int progress) {
        controller.onProgress(index, wordCount, progress);
    }

    public void updateStatus(int state, int mode, int type) {
        controller.onCountsChanged(state, mode, type);
    }

    /**
     * Starting and stopping map to the controller's reset and pause callbacks.
     */
    public void startAnimation() {
        controller.onReset();
    }

    public void stopAnimation() {
        controller.onPause();
    }

    /**
     * Forwarded unchanged as a tick to the controller.
     */
    public void setDuration(int duration) {
        controller.onTimeTick(duration);
    }

    public void setStudyConfig(StudyConfig studyConfig) {
        this.studyConfig = studyConfig;
    }

    @Override
    public void onActive() {
    }

    public StudyStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StudyStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

}
