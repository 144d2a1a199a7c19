/*
 * Adds two switch rows to the inherited settings list: an X5 row on every device and a
 * screenshot-feedback row only on Android 14 and above. Each row reads its stored flag when it is
 * built. A tap inverts the stored value and then copies that value into the switch. When the
 * window regains focus, the screenshot row is read again from ScreenshotFeedbackSettings, so
 * changes made outside this screen show up. Cache clearing is handed to CleanCacheTask.
 */
package com.solvilix.kaoyan.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.debug.ClickableViewHolder;

import com.solvilix.biz.misc.activity.BaseOtherSettingActivity;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.feedback.ScreenshotFeedbackSettings;
import com.solvilix.kaoyan.settings.cleancache.CleanCacheTask;
import com.solvilix.kaoyan.webview.x5.X5SwitchHelper;

public class OtherSettingActivity extends BaseOtherSettingActivity {

    /**
     * Kept as a field so onWindowFocusChanged can read the screenshot row again; it is assigned
     * only in onCreate.
     */
    private SwitchCompat screenshotFeedbackSwitch;

    private void initX5Switch() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_other_setting_x5, null);
        final SwitchCompat x5Switch = view
                .findViewById(R.id.x5_compat_switch);
        x5Switch.setChecked(X5SwitchHelper.isLocalSwitchEnabled(this));
        addMenuItem(view, new ClickableViewHolder.ClickListener() {
            @Override
            public void onClick() {
                // The stored value is inverted, not the switch's shown state, so after each tap
                // the switch matches what was saved.
                boolean newChecked = !X5SwitchHelper.isLocalSwitchEnabled(OtherSettingActivity.this);
                X5SwitchHelper.setLocalSwitch(OtherSettingActivity.this, newChecked);
                x5Switch.setChecked(newChecked);
            }
        });
    }

    @Override
    protected boolean isStaffUser() {
        return super.isStaffUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initX5Switch();

        // 截屏反馈设置仅在 Android 14 及以上提供
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Below Android 14 the screenshot row is never added and screenshotFeedbackSwitch stays null.
            return;
        }
        View screenshotRow = LayoutInflater.from(this).inflate(R.layout.layout_other_setting_screenshot, null);
        final SwitchCompat screenshotSwitch = screenshotRow.findViewById(R.id.screenshot_feedback_switch);
        screenshotFeedbackSwitch = screenshotSwitch;
        screenshotSwitch.setChecked(ScreenshotFeedbackSettings.isEnabled(this));
        // The lambda stands in for ClickableViewHolder.ClickListener, the same listener type that
        // initX5Switch passes as an anonymous class.
        this.addMenuItem(screenshotRow, () -> toggleFeedbackSwitch(screenshotSwitch));
    }

    /**
     * Reads the stored flag, saves its inverse, then shows that value, so the stored and shown
     * states stay equal even if they differed before the tap.
     */
    private void toggleFeedbackSwitch(SwitchCompat screenshotSwitch) {
        boolean newChecked = !ScreenshotFeedbackSettings.isEnabled(this);
        ScreenshotFeedbackSettings.setEnabled(this, newChecked);
        screenshotSwitch.setChecked(newChecked);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 判断界面是否可以和用户交互
        if (hasFocus) {
            // 重新获得焦点时同步更新开关状态
            if (null != screenshotFeedbackSwitch)
                screenshotFeedbackSwitch.setChecked(ScreenshotFeedbackSettings.isEnabled(this));
        }
    }

    @Override
    protected void clearCache() {
        // The string argument is ignored by CleanCacheTask.doInBackground; only the call starts
        // the background cleanup and its progress dialog.
        new CleanCacheTask(this).execute("");
    }

}
